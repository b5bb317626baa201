/*
 * Shows products in swipeable tabs, one tab per category that the presenter returns. initView
 * reads the stored user and asks the presenter for categories by the user's id and channel id. The
 * answer comes back through showPddCategory, which builds one list fragment and one title per
 * category and hands both lists to initTabViewPager. The pager then writes each selected page
 * index into position. The back and search images are handled in onViewClicked.
 */
package com.soltarel.www.ui.activity.product;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnono.ugo.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.soltarel.www.base.BaseMvpActivity;
import com.soltarel.www.bean.PddListModel;
import com.soltarel.www.bean.PddPromotionModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.mvp.contract.ProductListPddContract;
import com.soltarel.www.mvp.presenter.ProductListPddPresenter;
import com.soltarel.www.test.PddCategoryBean;
import com.soltarel.www.ui.adapter.BasePagerAdapter;
import com.soltarel.www.ui.fragment.JdProductListFragment;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

@CreatePresenterAnnotation(ProductListPddPresenter.class)
public class ProductListJDActivity extends BaseMvpActivity<ProductListPddContract.View, ProductListPddPresenter> implements ProductListPddContract.View {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.img_pdd)
    ImageView imgPdd;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private BasePagerAdapter myAdapter;
    /**
     * Categories from the latest showPddCategory call, in the same order as the tabs and pages.
     */
    private List<PddCategoryBean> classfiy;
    /**
     * Index of the page most recently reported as selected; stays 0, the first page, until the
     * pager reports a change.
     */
    private int position;
    private UserModel userModel;
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // topView is the view used as the title bar under the status bar; the dark status-bar font
        // uses 0.2 as the alpha fallback where dark icons can't be shown, and init() applies the
        // settings.
        mImmersionBar
                .titleBar(topView)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected boolean isBackgroundLibraryEnabled() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_product_list_jd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        txtTitle.setText("京东");
        userModel = UserUtils.getUser(mContext);
        // The third argument is passed as an empty string; the categories return through
        // showPddCategory.
        getMvpPresenter().getPddCategory(userModel.getId(), userModel.getUser_channel_id(), "");
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }


    @OnClick({R.id.img_back, R.id.img_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_search:
                IntentUtils.get().goActivity(this, SearchActivity.class);
                break;
        }
    }

    @Override
    public void setPromotionInfo(PddPromotionModel promotionModel) {

    }

    @Override
    public void showProductList(List<PddListModel> pddListModel, boolean isRefresh) {

    }

    @Override
    public void addOrdel(int num) {

    }

    @Override
    public void showPddCategory(List<PddCategoryBean> classfiy) {
        this.classfiy=classfiy;
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Titles and fragments are added in the same pass, so index i of each refers to the same
        // category; for example, categories [shoes, bags] give titles [shoes, bags] and pages
        // [shoes list, bags list]. An empty list gives an adapter with no pages.
        for (PddCategoryBean pddCategoryBean : this.classfiy) {
            titles.add(pddCategoryBean.getOpt_name());
            fragments.add(new JdProductListFragment().newInstance(pddCategoryBean.getOpt_name()));
        }
        initTabViewPager(fragments, titles);
    }

    @Override
    public void showError(Throwable e, boolean isRefresh) {

    }

    private void initTabViewPager(List<Fragment> fragments, List<String> titles) {
        FragmentManager fm = getSupportFragmentManager();
        myAdapter = new BasePagerAdapter(fm, fragments, titles);
        viewPager.setAdapter(myAdapter);
        // Keeps up to three pages on each side of the current one alive, so moving between nearby
        // tabs doesn't rebuild their fragments.
        viewPager.setOffscreenPageLimit(3);
        // The tab layout takes its tab count and titles from the pager's adapter, so the adapter
        // has to be set before this call.
        tabs.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Qualified because the parameter shadows the field.
                ProductListJDActivity.this.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
