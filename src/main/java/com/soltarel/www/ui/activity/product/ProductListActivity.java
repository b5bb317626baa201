/*
 * Lists products for the bundle's key, titled by its name, and lets the presenter handle paging.
 * The first load and pull-to-refresh call fetch(true), and the adapter's load-more calls
 * fetch(false). That flag goes through the presenter and comes back in showCategoryProductList or
 * showError, which pass it to RecyclerViewUtils with the adapter. A tapped row opens
 * ProductDetailsActivity with its item id and source.
 */
package com.soltarel.www.ui.activity.product;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnono.ugo.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.soltarel.www.base.BaseMvpActivity;
import com.soltarel.www.bean.ProductModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.mvp.contract.ProductListContract;
import com.soltarel.www.mvp.presenter.ProductListPresenter;
import com.soltarel.www.ui.adapter.ProductAdapter;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.RecyclerViewUtils;
import com.soltarel.www.utils.UserUtils;

import java.util.List;

/**
 * The goods of a home icon (bundle name, key), a page at a time; pulled down, it reloads; a tap
 * opens the product.
 */
@CreatePresenterAnnotation(ProductListPresenter.class)
public class ProductListActivity extends BaseMvpActivity<ProductListContract.View, ProductListPresenter> implements ProductListContract.View {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Built in initView, and initEvent calls methods on it, so initEvent relies on initView having
     * run first.
     */
    private ProductAdapter productAdapter;
    private UserModel userModel;
    private String key;

    @Override
    protected int getLayout() {
        return R.layout.activity_product_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        txtTitle.setText(bundle.getString("name"));
        key = bundle.getString("key");
        userModel = UserUtils.getUser(mContext);
        // Uses level 0 when no user is stored. The adapter gets the level once at creation, and
        // this screen does not change it afterwards.
        productAdapter = new ProductAdapter(R.layout.item_product, userModel == null ? 0 : userModel.getLevel());
        RecyclerViewUtils.initLinerLayoutRecyclerView(recyclerView, mContext);
        recyclerView.setAdapter(productAdapter);
        // The first load is sent as a refresh.
        fetch(true);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                fetch(true);
            }
        });
        productAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                fetch(false);
            }
        }, recyclerView);
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductModel model = productAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("item_id", model.getItem_id());
                bundle.putString("source", model.getSource());
                IntentUtils.get().goActivity(mContext, ProductDetailsActivity.class, bundle);
            }
        });
    }

    private void fetch(boolean isRefresh) {
        // Apart from key and the user ids, every call sends the same fixed values. Only isRefresh
        // tells the presenter whether this is a reload or the next page.
        getMvpPresenter().getCategoryproductlist("", "20", key, "1", "0", userModel == null ? "" : userModel.getId(),
                userModel == null ? "" : userModel.getUser_channel_id(), isRefresh);
    }

    @Override
    public void showProductList(List<ProductModel> lists, boolean isRefresh) {
    }

    @Override
    public void showCategoryProductList(List<ProductModel> lists, boolean isRefresh) {
        // The isRefresh value from fetch reaches the helper unchanged, together with the adapter
        // and the refresh layout.
        RecyclerViewUtils.handleAdapter(productAdapter, refreshLayout, lists, isRefresh);
    }

    @Override
    public void showError(Throwable e, boolean isRefresh) {
        // Stops the pull-down spinner for either kind of failed request, then hands the adapter's
        // side to the helper.
        refreshLayout.finishRefresh();
        RecyclerViewUtils.handError(productAdapter, isRefresh);
    }

    @Override
    public void addOrdel(int position) {
        // Updates the single row at the given position.
        productAdapter.notifyData(position);
    }

    /**
     * Only the back arrow is bound here, through ButterKnife.
     */
    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
