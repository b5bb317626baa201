/*
 * Lists a home category's goods for the key the fragment was created with, one page per request,
 * and opens a product's details on tap. initView reads the key and the stored user and builds the
 * adapter. initEvent wires load-more and item clicks, and lazyFetchData starts the first load. The
 * first load and each load-more both go through fetch, which differs between them only in
 * isRefresh. Lists reach the adapter through showCategoryProductList and failures through
 * showError, each carrying that flag.
 */
package com.soltarel.www.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.selnono.ugo.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soltarel.www.base.BaseMvpFragment;
import com.soltarel.www.bean.ProductModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.mvp.contract.ProductListContract;
import com.soltarel.www.mvp.presenter.ProductListPresenter;
import com.soltarel.www.ui.activity.product.ProductDetailsActivity;
import com.soltarel.www.ui.adapter.ProductAdapter;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.RecyclerViewUtils;
import com.soltarel.www.utils.UserUtils;

import java.util.List;

/**
 * A home category tab: the goods of its key, a page at a time; a tap opens the product.
 */
@CreatePresenterAnnotation(ProductListPresenter.class)
public class ProductListFragment extends BaseMvpFragment<ProductListContract.View, ProductListPresenter> implements ProductListContract.View {
    private static final String KEY = "key";
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private ProductAdapter productAdapter;
    private UserModel userModel;
    private String key;

    /**
     * Stores the key under "key", where initView reads it back.
     */
    public static ProductListFragment newInstance(String key) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY, key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        // Arguments are read without a null check, so the fragment must be made through
        // newInstance.
        key = getArguments().getString(KEY);
        userModel = UserUtils.getUser(mContext);
        // Without a stored user, the adapter gets level 0.
        productAdapter = new ProductAdapter(R.layout.item_product, userModel == null ? 0 : userModel.getLevel());
        RecyclerViewUtils.initHeaderRecyclerView(recycler, mContext);
        recycler.setAdapter(productAdapter);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        productAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                fetch(false);
            }
        }, recycler);
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tapped item's id and source are handed to the details page.
                ProductModel model = productAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("item_id", model.getItem_id());
                bundle.putString("source", model.getSource());
                IntentUtils.get().goActivity(mContext, ProductDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        fetch(true);
    }

    private void fetch(boolean isRefresh) {
        // The constant arguments are the same on every call. Only the key, the user's id and
        // channel, and isRefresh vary, and a missing user sends empty strings for id and channel.
        getMvpPresenter().getCategoryproductlist("", "20", key, "1", "0", userModel == null ? "" : userModel.getId(),
                userModel == null ? "" : userModel.getUser_channel_id(), isRefresh);
    }

    @Override
    public void showProductList(List<ProductModel> lists, boolean isRefresh) {
    }

    @Override
    public void showCategoryProductList(List<ProductModel> lists, boolean isRefresh) {
        RecyclerViewUtils.handleNormalAdapter(productAdapter, lists, isRefresh);
    }

    @Override
    public void showError(Throwable e, boolean isRefresh) {
        // Receives the same isRefresh as the failed request, so the helper can tell a failed first
        // load from a failed load-more.
        RecyclerViewUtils.handError(productAdapter, isRefresh);
    }

    @Override
    public void addOrdel(int position) {
        productAdapter.notifyData(position);
    }
}
