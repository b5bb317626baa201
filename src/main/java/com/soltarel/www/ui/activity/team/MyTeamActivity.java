/*
 * Shows the people in the signed-in user's team as a paged list of nickname, phone and date.
 * initView reads the stored user once. The first load, pull-to-refresh and load-more all call
 * getFans with that user's id and channel and differ only in the refresh flag. Results come back
 * through showFans. A stored user is required, since its fields are read without a null check.
 */
package com.soltarel.www.ui.activity.team;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selnono.ugo.R;
import com.soltarel.www.base.BaseMvpActivity;
import com.soltarel.www.bean.FanModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.mvp.contract.MyTeamContract;
import com.soltarel.www.mvp.presenter.MyTeamPresenter;
import com.soltarel.www.utils.RecyclerViewUtils;
import com.soltarel.www.utils.UserUtils;

import java.util.List;

/**
 * My team: the users the user invited, by page, pulled down to reload.
 */
@CreatePresenterAnnotation(MyTeamPresenter.class)
public class MyTeamActivity extends BaseMvpActivity<MyTeamContract.View, MyTeamContract.Presenter> implements MyTeamContract.View {
    ImageView imgBack;
    TextView txtTitle;
    Toolbar toolbar;
    RecyclerView fansRecyclerview;
    SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<FanModel, BaseViewHolder> adapter;
    private UserModel user;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_team;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        txtTitle.setText("我的团队");
        user = UserUtils.getUser(this);
        // The message row layout is reused: the nickname goes in the title, the phone in the
        // content and the date in the date slot.
        adapter = new BaseQuickAdapter<FanModel, BaseViewHolder>(R.layout.item_message) {
            @Override
            protected void convert(BaseViewHolder helper, FanModel item) {
                helper.setText(R.id.txt_title, item.getNickname()).setText(R.id.txt_content, item.getPhone()).setText(R.id.txt_date, item.getDate());
            }
        };
        RecyclerViewUtils.initLinerLayoutRecyclerView(fansRecyclerview, this);
        fansRecyclerview.setAdapter(adapter);
        // Reaching the end asks for the next page (false); pulling down asks for the first page
        // again (true).
        adapter.setOnLoadMoreListener(() -> getMvpPresenter().getFans(user.getId(), user.getUser_channel_id(), false), fansRecyclerview);
        refreshLayout.setOnRefreshListener(refresh -> getMvpPresenter().getFans(user.getId(), user.getUser_channel_id(), true));
        getMvpPresenter().getFans(user.getId(), user.getUser_channel_id(), true);
    }

    @Override
    public void showFans(List<FanModel> fans, boolean isRefresh) {
        // Unlike handleNormalAdapter, this helper is also given the pull-to-refresh layout along
        // with the list and the refresh flag.
        RecyclerViewUtils.handleAdapter(adapter, refreshLayout, fans, isRefresh);
    }

    @Override
    public void showError(Throwable e, boolean isRefresh) {
        RecyclerViewUtils.handError(adapter, isRefresh);
    }

    public void onViewClicked() {
        finish();
    }
}
