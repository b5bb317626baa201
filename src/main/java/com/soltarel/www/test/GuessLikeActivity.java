/*
 * Shows a two-column grid of products with pull-to-refresh and load-more, backed by the
 * ProductListContract presenter. initView reads the current user, sets up the grid and adapter,
 * and starts a refresh. initEvent wires two listeners, one for refresh and one for the adapter's
 * load-more. Both call getGoodHaoList with the same user id, channel id and level, plus a flag
 * that is true for a refresh and false for load-more. Results come back through showProductList
 * and failures through showError, and both pass the adapter and that flag to RecyclerViewUtils.
 * Tapping the title image opens the search screen, and the back image closes the activity.
 */
package com.soltarel.www.test;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnono.ugo.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.soltarel.www.base.BaseMvpActivity;
import com.soltarel.www.bean.ProductModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.mvp.contract.ProductListContract;
import com.soltarel.www.mvp.presenter.ProductListPresenter;
import com.soltarel.www.ui.activity.product.SearchActivity;
import com.soltarel.www.ui.search.SearchDetailAdapter;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.RecyclerViewUtils;
import com.soltarel.www.utils.UserUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

@CreatePresenterAnnotation(ProductListPresenter.class)
public class GuessLikeActivity extends BaseMvpActivity<ProductListContract.View, ProductListContract.Presenter> implements  ProductListContract.View{
    /**
     * initEvent uses this adapter to register load-more, so initView must create it before
     * initEvent runs.
     */
    SearchDetailAdapter  adapter;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    ImageView imgTitle;
    private UserModel userModel;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read once here. Every request made by the listeners below sends this same user's id,
        // channel id and level.
        userModel = UserUtils.getUser(this);
        // The second argument gives two items per row.
        recycler.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return super.canScrollVertically();
            }
        });

        adapter = new SearchDetailAdapter(R.layout.rv_item_taobao_search_style_one);
        recycler.setAdapter(adapter);

       // Starts a refresh as soon as the screen opens. The request itself is sent by the
       // OnRefreshListener set in initEvent.
       refreshLayout.autoRefresh();
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The last argument marks this load as a refresh. The load-more listener below
                // sends the same arguments with false.
                getMvpPresenter().getGoodHaoList("1", "0",
                        userModel.getId(), userModel.getUser_channel_id(), userModel.getLevel(), true);
            }
        });

        //上拉
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The adapter calls this when the user scrolls near the end of recycler. It
                // differs from a refresh only in the false flag.
                getMvpPresenter().getGoodHaoList("1", "0",
                        userModel.getId(), userModel.getUser_channel_id(), userModel.getLevel(), false);
            }
        }, recycler);

        // Keeps load-more from firing while the items do not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();


    }


    @Override
    protected int getLayout() {
        return R.layout.activity_guess_like;
    }

    @Override
    protected boolean isBackgroundLibraryEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).transparentBar().init();
    }

    @Override
    public void showProductList(List<ProductModel> productModels, boolean isRefresh) {
        // The refresh spinner is finished for refresh and load-more results alike.
        // RecyclerViewUtils then gets the flag and decides how the new items go into the adapter.
        refreshLayout.finishRefresh();
        RecyclerViewUtils.handleNormalAdapter(adapter,productModels,isRefresh);
    }

    @Override
    public void addOrdel(int position) {

    }

    @Override
    public void showCategoryProductList(List<ProductModel> productModels, boolean isRefresh) {

    }

    @Override
    public void showError(Throwable e, boolean isRefresh) {
        // Only a refresh that is still running is finished. A failed load-more leaves the refresh
        // layout alone and ends the adapter's loading footer.
        if (isRefresh && refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        // Runs for both kinds of failure, with the flag saying which one failed.
        RecyclerViewUtils.handError(adapter, isRefresh);
    }
    @OnClick({R.id.img_title, R.id.img_back})
    public void onViewClicked(View view) {
        // Both ids are bound to this method, so the view id picks the action.
        switch (view.getId()) {
            case R.id.img_title:
                IntentUtils.get().goActivity(this, SearchActivity.class);
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }
}
