/*
 * Lists high-commission products in a linear list with pull-to-refresh and a collect toggle on
 * each item, driven by HighCommissionPresenter. initView sets up the status bar, title and
 * adapter, then asks for data; the refresh listener asks again. Each result arrives in
 * showHighCommissionData, which replaces the whole list. Tapping an item opens the product details
 * screen. Tapping its collection label either sends a logged-out user to login or asks the
 * presenter to add or delete that item's collection. When the server confirms, addOrdel flips the
 * item's collected state in the adapter.
 */
package com.soltarel.www.test;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnono.ugo.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.soltarel.www.base.BaseMvpActivity;
import com.soltarel.www.bean.ProductModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.ui.activity.login.LoginActivity;
import com.soltarel.www.ui.activity.product.ProductDetailsActivity;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.RecyclerViewUtils;
import com.soltarel.www.utils.SharePreUtils;
import com.soltarel.www.utils.UserUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

@CreatePresenterAnnotation(HighCommissionPresenter.class)
public class HighCommissionActivity extends BaseMvpActivity<HighCommissionContract.View,
        HighCommissionContract.Presenter> implements HighCommissionContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * initEvent registers listeners on this adapter, so initView must create it first.
     */
    private HighCommissionAdapter highCommissionAdapter;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    private UserModel userModel;

    @Override
    protected int getLayout() {
        return R.layout.activity_highcommission;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Fits topView below the status bar.
        ImmersionBar.with(this)
                .titleBar(topView)
                .init();
        txtTitle.setText("高佣金商品");
        // Read once. Every request and collection call on this screen uses this user's id and
        // channel id.
        userModel= UserUtils.getUser(mContext);
        this.highCommissionAdapter = new HighCommissionAdapter(R.layout.item_high_commission);
        RecyclerViewUtils.initLinerLayoutRecyclerView(recyclerView, mContext, 8);
        recyclerView.setAdapter(highCommissionAdapter);
        // This screen never loads more; it only refreshes, and each refresh replaces the list.
        highCommissionAdapter.setEnableLoadMore(false);
        // The presenter sends its own page counter, so the page string here does not decide which
        // page comes back.
        getMvpPresenter().getHighCommissionData("11",
                "1",
                userModel.getId(),
                userModel.getUser_channel_id(),
                true);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        highCommissionAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data, so the product opened is the one shown
            // in the tapped row.
            ProductModel productModel=highCommissionAdapter.getData().get(position);
            Bundle bundle=new Bundle();
            // The details screen receives the item id and the source as extras under these two
            // keys.
            bundle.putString("item_id",productModel.getItem_id());
            bundle.putString("source",productModel.getSource());
            IntentUtils.get().goActivity(mContext, ProductDetailsActivity.class,bundle);
        });
        refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> {
            // Load-more is switched off again before each refresh request.
            highCommissionAdapter.setEnableLoadMore(false);
            getMvpPresenter().getHighCommissionData("11",
                    "1,",
                    userModel.getId(),
                    userModel.getUser_channel_id(),
                    true);
        });


        highCommissionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.txt_collection:
                        // The login flag is read as a Boolean under is_login and is false when
                        // absent. When it is false, the login screen opens and no request is sent.
                        if (!(Boolean) SharePreUtils.get(mContext, "is_login", false)) {
                            IntentUtils.get().goActivity(mContext, LoginActivity.class);
                            return;
                        }
                        ProductModel productModel= highCommissionAdapter.getData().get(position);
                        //如果已收藏去删除接口  未收藏添加接口
                        if(TextUtils.equals(productModel.getCollection(),"1")){
                            // position goes with the request and comes back in addOrdel once the
                            // server accepts the change.
                            getMvpPresenter().appCollectionDel(productModel.getItem_id(), userModel.getId(),
                                    userModel.getUser_channel_id(),position);
                        }else{
                            // The first picture is sent, or an empty string when the list is null
                            // or empty. tkmoney fills the contract's commission parameter.
                            getMvpPresenter().appCollectionAdd(productModel.getItem_id(),
                                    (productModel.getItem_pic() != null
                                            &&productModel.getItem_pic().size()>0)?productModel.getItem_pic().get(0):"", productModel.getItem_title(),
                                    productModel.getSource(), productModel.getItem_price(),
                                    productModel.getItem_end_price(),
                                    productModel.getCouponmoney(), productModel.getTkmoney(), productModel.getTkrates(),
                                    userModel.getId(),userModel.getUser_channel_id(), position);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected boolean isBackgroundLibraryEnabled() {
        return true;
    }


    @Override
    public void showHighCommissionData(List<ProductModel> productModels) {
        refreshLayout.finishRefresh();
        // setNewData swaps in the whole list, so after a refresh only the latest page is shown.
        highCommissionAdapter.setNewData(productModels);
    }

    @Override
    public void showError(Throwable e) {
        // The presenter also reports empty results here, so this only stops the spinner and keeps
        // the current list.
        refreshLayout.finishRefresh();
    }

    @Override
    public void addOrdel(int position) {
        // Flips the collected state of the row at position and redraws that row.
        highCommissionAdapter.notifyData(position);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
