/*
 * Shows a member's order tab: a title chosen from the "key" argument, four child order lists paged
 * under sliding tabs, and the commission and coupon-money totals. Loading takes two steps.
 * lazyFetchData asks the presenter for the user's level, then showOrderFragment either loads the
 * profit figures or sends a non-member to MemberActivity, and setUserProfit fills the two totals.
 * Pull-to-refresh repeats only the profit load, not the level check. The user read in initView is
 * shared by every request, so initView must have run before lazyFetchData.
 */
package com.soltarel.www.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selnono.ugo.R;
import com.soltarel.www.base.BaseMvpFragment;
import com.soltarel.www.bean.ProfitModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.mvp.contract.OrderContract;
import com.soltarel.www.mvp.presenter.OrderPresenter;
import com.soltarel.www.test.NewOrderListFragment;
import com.soltarel.www.ui.activity.MemberActivity;
import com.soltarel.www.ui.activity.person.MessageActivity;
import com.soltarel.www.ui.activity.person.PersonalActivity;
import com.soltarel.www.ui.activity.team.TeamDataActivity;
import com.soltarel.www.ui.adapter.BasePagerAdapter;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.UserUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The order tab, for members: own commission and coupon savings, the team's data, and the own orders
 * by state. A user who is not a member is sent to the membership page.
 */
@CreatePresenterAnnotation(OrderPresenter.class)
public class OrderFragment extends BaseMvpFragment<OrderContract.View, OrderPresenter> implements OrderContract.View {
    ImageView imgMe;
    TextView txtTitle;
    ImageView imgMessage;
    Toolbar toolbar;
    SlidingTabLayout tabs;
    AppBarLayout appbarLayout;
    ViewPager viewpager;
    Button btnTeamData;
    TextView txtCouponmoney;
    TextView txtCommission;
    Button btnOwnCommission;
    SmartRefreshLayout refreshLayout;
    private UserModel user;

    /** The tab as OrderActivity shows it (key "order"). */
    public OrderFragment newInstance(String key) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putString("key", key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        // With no arguments, or with any key other than "order", the second title is shown.
        txtTitle.setText(getArguments() != null && "order".equals(getArguments().getString("key")) ? "我的订单" : "我的会员");
        user = UserUtils.getUser(mContext);
        List<Fragment> pages = new ArrayList<>();
        // The status codes pair with the tab titles by position: 0 with all, 2 with paid, 4 with
        // settled and 5 with expired.
        for (int status : new int[] {0, 2, 4, 5}) {
            pages.add(new NewOrderListFragment().newInstance(status));
        }
        viewpager.setAdapter(new BasePagerAdapter(getChildFragmentManager(), pages,
                Arrays.asList(getString(R.string.tab_all), getString(R.string.tab_paid), getString(R.string.tab_settled), getString(R.string.tab_expired))));
        tabs.setViewPager(viewpager);
        // Reuses the user read just above; a pull reloads only the profit figures.
        refreshLayout.setOnRefreshListener(refresh -> getMvpPresenter().userProfit(user.getId(), user.getUser_channel_id()));
    }

    @Override
    protected void lazyFetchData() {
        getMvpPresenter().getLevelMode(user.getId(), user.getUser_channel_id());
    }

    @Override
    public void showOrderFragment(boolean member) {
        if (member) {
            getMvpPresenter().userProfit(user.getId(), user.getUser_channel_id());
        } else {
            IntentUtils.get().goActivity(mContext, MemberActivity.class);
        }
    }

    @Override
    public void setUserProfit(ProfitModel model) {
        // Ends the pull indicator before filling the figures, for the first load and for later
        // pulls alike.
        refreshLayout.finishRefresh();
        txtCommission.setText(model.getCommission());
        txtCouponmoney.setText(model.getCouponmoney());
    }

    /**
     * Routes the avatar, the message icon and the team-data button to their pages; any other id
     * does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_me:
                IntentUtils.get().goActivity(mContext, PersonalActivity.class);
                break;
            case R.id.img_message:
                IntentUtils.get().goActivity(mContext, MessageActivity.class);
                break;
            case R.id.btn_team_data:
                IntentUtils.get().goActivity(mContext, TeamDataActivity.class);
                break;
        }
    }
}
