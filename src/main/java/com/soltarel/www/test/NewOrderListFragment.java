/*
 * Shows the signed-in user's orders of one status as a paged list. initView reads the status from
 * the arguments, loads the stored user and builds the adapter. onViewCreated attaches the adapter
 * and its load-more hook, and lazyFetchData starts the first refresh load. Each load asks the
 * presenter for a page, and the presenter answers through showOrderList or showError, which pass
 * the adapter and the refresh flag to shared helpers.
 */
package com.soltarel.www.test;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.selnono.ugo.R;
import com.soltarel.www.base.BaseMvpFragment;
import com.soltarel.www.bean.OrderModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.mvp.contract.OrderListContract;
import com.soltarel.www.mvp.presenter.OrderListPresenter;
import com.soltarel.www.utils.RecyclerViewUtils;
import com.soltarel.www.utils.UserUtils;

import java.util.List;

/**
 * The user's orders in one state, by page.
 */
@CreatePresenterAnnotation(OrderListPresenter.class)
public class NewOrderListFragment extends BaseMvpFragment<OrderListContract.View, OrderListPresenter> implements OrderListContract.View {
    private int status;
    private OrderAdapter adapter;
    private UserModel user;

    /**
     * Builds a new fragment rather than configuring this one; only the new fragment's arguments
     * carry the status, under the key that initView reads.
     */
    public NewOrderListFragment newInstance(int status) {
        NewOrderListFragment fragment = new NewOrderListFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        status = getArguments().getInt("status");
        user = UserUtils.getUser(mContext);
        adapter = new OrderAdapter(R.layout.item_order, status);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The cast relies on the root view of layout_recyclerview being the RecyclerView itself.
        RecyclerView recycler = (RecyclerView) view;
        RecyclerViewUtils.initLinerLayoutRecyclerView(recycler, mContext);
        recycler.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> load(false), recycler);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void lazyFetchData() {
        load(true);
    }

    private void load(boolean isRefresh) {
        // The status is sent as text, and the refresh flag rides along so the presenter's callback
        // reports which kind of load it is answering.
        getMvpPresenter().getUserOrder(user.getId(), String.valueOf(status), user.getUser_channel_id(), isRefresh);
    }

    @Override
    public void showOrderList(List<OrderModel> list, boolean isRefresh) {
        RecyclerViewUtils.handleNormalAdapter(adapter, list, isRefresh);
    }

    @Override
    public void showError(Throwable ex, boolean isRefresh) {
        RecyclerViewUtils.handError(adapter, isRefresh);
    }
}
