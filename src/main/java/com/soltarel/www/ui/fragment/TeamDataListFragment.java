/*
 * Lists the team's orders in pages for one type, fixed at creation, filtered by a pay status
 * chosen in a radio group. A pull, a change of radio button and the first lazy fetch all reload
 * through load(true), and scrolling to the end asks for more through load(false). Every request is
 * built from the type, payStatus and the user read in initView. Lists reach the adapter through
 * showTeamOrders and failures through showError.
 */
package com.soltarel.www.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selnono.ugo.R;
import com.soltarel.www.base.BaseMvpFragment;
import com.soltarel.www.bean.TeamOrderModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.mvp.contract.TeamOrderContract;
import com.soltarel.www.mvp.presenter.TeamOrderPresenter;
import com.soltarel.www.utils.RecyclerViewUtils;
import com.soltarel.www.utils.UserUtils;

import java.util.List;

/**
 * The team's orders of one platform, by page, filtered by the radio: all, paid, settled, invalid.
 */
@CreatePresenterAnnotation(TeamOrderPresenter.class)
public class TeamDataListFragment extends BaseMvpFragment<TeamOrderContract.View, TeamOrderPresenter> implements TeamOrderContract.View {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    RadioButton rbAll;
    RadioGroup radio;
    private int type;
    /**
     * Starts at 0 and changes only when the radio selection changes.
     */
    private int payStatus;
    private UserModel user;
    private BaseQuickAdapter<TeamOrderModel, BaseViewHolder> adapter;

    public static TeamDataListFragment newInstance(int type) {
        TeamDataListFragment fragment = new TeamDataListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_team_data_list;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        type = getArguments().getInt("type");
        user = UserUtils.getUser(mContext);
        adapter = new BaseQuickAdapter<TeamOrderModel, BaseViewHolder>(R.layout.item_message) {
            @Override
            protected void convert(BaseViewHolder helper, TeamOrderModel item) {
                // For example, price 12.5 and commission 1.3 give "¥12.5  佣金¥1.3  " followed by
                // the status text.
                helper.setText(R.id.txt_title, item.getTitle())
                        .setText(R.id.txt_content, "¥" + item.getPrice() + "  佣金¥" + item.getCommission() + "  " + item.getStatus_text())
                        .setText(R.id.txt_date, item.getDate());
            }
        };
        RecyclerViewUtils.initLinerLayoutRecyclerView(recyclerView, mContext);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> load(false), recyclerView);
        refreshLayout.setOnRefreshListener(refresh -> load(true));
        radio.setOnCheckedChangeListener((group, checkedId) -> {
            // The checked button's position among the group's direct children becomes payStatus,
            // so the third child gives 2; a button nested deeper would give -1.
            payStatus = group.indexOfChild(group.findViewById(checkedId));
            // A new filter reloads with isRefresh true, just as a pull does.
            load(true);
        });
    }

    @Override
    protected void lazyFetchData() {
        load(true);
    }

    private void load(boolean isRefresh) {
        getMvpPresenter().getTeamOrders(type, payStatus, user.getId(), user.getUser_channel_id(), isRefresh);
    }

    @Override
    public void showTeamOrders(List<TeamOrderModel> list, boolean isRefresh) {
        // Unlike showError, this also passes the refresh layout to the helper.
        RecyclerViewUtils.handleAdapter(adapter, refreshLayout, list, isRefresh);
    }

    @Override
    public void showError(Throwable e, boolean isRefresh) {
        RecyclerViewUtils.handError(adapter, isRefresh);
    }
}
