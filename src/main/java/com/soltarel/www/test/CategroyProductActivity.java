/*
 * Screen listing products for one category. It reads "keyword" and "cid" from the intent's
 * "bundle" extra, shows the keyword as the title and hosts a ProductListCateFragment built from
 * both values in frame_container. The back image finishes the activity, and the immersion bar is
 * applied with topView as the title bar.
 */
package com.soltarel.www.test;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnono.ugo.R;
import com.gyf.barlibrary.ImmersionBar;
import com.soltarel.www.base.BaseActivity;
import com.soltarel.www.ui.fragment.ProductListCateFragment;

public class CategroyProductActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.topView)
    View topView;
    /**
     * Category id passed on to the hosted fragment.
     */
    private String cid;
    private String keyword;

    @Override
    protected boolean isBackgroundLibraryEnabled() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent=getIntent();
        Bundle bundle=intent.getBundleExtra("bundle");
        // Without the "bundle" extra, the title stays unset and no fragment is added.
        if (bundle!=null){
            keyword=bundle.getString("keyword");
            cid=bundle.getString("cid");
            txtTitle.setText(keyword);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            // Added on the first creation only: a recreated activity gets its fragment back from
            // the saved state.
            if (savedInstanceState == null) fragmentTransaction.add(R.id.frame_container, new ProductListCateFragment().newInstance(keyword,cid));
            // When savedInstanceState is non-null, the transaction commits with nothing added.
            fragmentTransaction.commit();
        }

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses topView as the title bar, so the immersion bar library places it beneath the status
        // bar.
        ImmersionBar.with(this)
                .titleBar(topView)
                .init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_category_product;
    }




    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
