/*
 * Shows the team's order counts and commissions for today, yesterday and the month, above a tab
 * page per platform that lists the team's orders. initView builds the three pages and asks the
 * presenter for the figures, which setTeamData writes into the text fields one to one.
 * onViewClicked handles back, the team list and the invite page. A stored user is required, since
 * its id and channel are read directly.
 */
package com.soltarel.www.ui.activity.team;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.selnono.ugo.R;
import com.soltarel.www.base.BaseMvpActivity;
import com.soltarel.www.bean.TeamProfitModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.mvp.contract.TeamDataContract;
import com.soltarel.www.mvp.presenter.TeamDataPresenter;
import com.soltarel.www.ui.activity.person.InviteActivity;
import com.soltarel.www.ui.adapter.BasePagerAdapter;
import com.soltarel.www.ui.fragment.TeamDataListFragment;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.UserUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The team's figures, today, yesterday and by month, over a tab of its orders per platform; my team
 * and inviting fans.
 */
@CreatePresenterAnnotation(TeamDataPresenter.class)
public class TeamDataActivity extends BaseMvpActivity<TeamDataContract.View, TeamDataContract.Presenter> implements TeamDataContract.View {
    Toolbar toolbar;
    SlidingTabLayout tabs;
    AppBarLayout appbarLayout;
    ViewPager viewpager;
    ImageView imgBack;
    Button btnMyteam;
    Button btnInviteFans;
    TextView txtTitle;
    TextView txtTodayOrdersNum;
    TextView txtTodayEstimateCommision;
    TextView txtTodayOther;
    TextView txtYesterdayOrdersNum;
    TextView txtYesterdayEstimateCommison;
    TextView txtYesterdayOther;
    TextView txtTodayCommission;
    TextView txtStayCommission;
    TextView txtMonthNum;
    TextView txtLastCommison;

    @Override
    protected int getLayout() {
        return R.layout.activity_team_data;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        txtTitle.setText("团队数据");
        List<Fragment> pages = new ArrayList<>();
        // Types 1, 2 and 3 each get one list page. The titles below pair with them by position:
        // type 1 sits under 淘宝 (Taobao), 2 under 京东 (JD) and 3 under 拼多多 (PDD).
        for (int type = 1; type <= 3; type++) {
            pages.add(TeamDataListFragment.newInstance(type));
        }
        // The titles must keep the same order and count as the pages.
        viewpager.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), pages, Arrays.asList("淘宝", "京东", "拼多多")));
        tabs.setViewPager(viewpager);
        UserModel user = UserUtils.getUser(this);
        // The figures arrive later through setTeamData. An error reaches showError, which leaves
        // the fields as they are.
        getMvpPresenter().getUserTeamProfit(user.getId(), user.getUser_channel_id());
    }

    @Override
    public void setTeamData(TeamProfitModel data) {
        // Each getter fills its own text field; nothing is computed or formatted here.
        txtTodayOrdersNum.setText(data.getToday_orders_num());
        txtTodayEstimateCommision.setText(data.getToday_estimate_commision());
        txtTodayOther.setText(data.getToday_other());
        txtYesterdayOrdersNum.setText(data.getYesterday_orders_num());
        txtYesterdayEstimateCommison.setText(data.getYesterday_estimate_commison());
        txtYesterdayOther.setText(data.getYesterday_other());
        txtTodayCommission.setText(data.getToday_commission());
        txtStayCommission.setText(data.getStay_commission());
        txtMonthNum.setText(data.getMonth_num());
        txtLastCommison.setText(data.getLast_commison());
    }

    @Override
    public void showError(Throwable ex) {
    }

    public void onViewClicked(View view) {
        // Actions are dispatched by view id, and ids not listed do nothing.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_myteam:
                IntentUtils.get().goActivity(this, MyTeamActivity.class);
                break;
            case R.id.btn_invite_fans:
                IntentUtils.get().goActivity(this, InviteActivity.class);
                break;
        }
    }
}
