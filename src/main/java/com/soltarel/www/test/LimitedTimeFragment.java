/*
 * Shows a list of limited-time products for one hour type passed in the fragment arguments.
 * initView reads that type, loads the current user and wires the RecyclerView to a
 * LimitedTimeAdapter. lazyFetchData then asks the presenter for the list, sending the type with
 * the user's id and channel id. The presenter hands the result back through showData, which
 * replaces the adapter's list, and tapping a row opens the product details screen for that item.
 */
package com.soltarel.www.test;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.selnono.ugo.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.animation.SlideInLeftAnimation;
import com.soltarel.www.base.BaseMvpFragment;
import com.soltarel.www.bean.LimitedTimeBean;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.ui.activity.product.ProductDetailsActivity;
import com.soltarel.www.ui.adapter.LimitedTimeAdapter;
import com.soltarel.www.utils.Advert5ItemDecoration;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.UserUtils;

import java.util.List;

@CreatePresenterAnnotation(LimitedTimeFragmentPresenter.class)
public class LimitedTimeFragment extends BaseMvpFragment<LimitedTimeFragmentContract.View, LimitedTimeFragmentContract.Presenter> implements LimitedTimeFragmentContract.View {

    private static final String KEY = "HOUR_TYPE_KEY";

    private String hour_type;

    private UserModel userModel;

    private LimitedTimeAdapter limitedTimeAdapter;

    /**
     * Builds a new fragment and stores the type in its arguments under KEY, which is where
     * initView reads it back.
     */
    public LimitedTimeFragment newInstance (String type){
        LimitedTimeFragment fragment = new LimitedTimeFragment();
        Bundle b=new Bundle();
        b.putString(KEY,type);
        fragment.setArguments(b);
        return fragment;
    }

    @BindView(R.id.recycler_test_product)
    RecyclerView recyclerTestProduct;

    @Override
    protected int getLayout() {
        return R.layout.fragment_test_product;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        // Without arguments hour_type stays null and is sent to the presenter as null.
        Bundle b=this.getArguments();
        if(b!=null){
            hour_type=b.getString(KEY);
        }

        userModel= UserUtils.getUser(mContext);
        Log.i("user","user_id="+userModel.getId()+"\n"+"user_channel_id="+userModel.getUser_channel_id());

        limitedTimeAdapter = new LimitedTimeAdapter(R.layout.item_limited_time_purchases);
        limitedTimeAdapter.openLoadAnimation(new SlideInLeftAnimation());
        // The layout manager and the spacing decoration are added only when no layout manager is
        // set yet, so running initView again on the same RecyclerView does not add a second
        // decoration.
        if (recyclerTestProduct.getLayoutManager() == null) {
            recyclerTestProduct.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerTestProduct.addItemDecoration(new Advert5ItemDecoration(10, 0));
        }
        recyclerTestProduct.setAdapter(limitedTimeAdapter);
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        // Depends on initView having run first, since hour_type and userModel are only set there.
        getMvpPresenter().getData(hour_type,userModel.getId(),userModel.getUser_channel_id());
    }

    @Override
    public void showData(List<LimitedTimeBean> beans) {
        limitedTimeAdapter.setNewData(beans);
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        limitedTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current list, which is whatever showData last
                // set; the item's item_tb_id goes to the details screen under the key item_id.
                LimitedTimeBean bean=limitedTimeAdapter.getData().get(position);
                Bundle bundle=new Bundle();
                bundle.putString("item_id",bean.getItem_tb_id());
                IntentUtils.get().goActivity(mContext, ProductDetailsActivity.class,bundle);
            }
        });
    }

}
