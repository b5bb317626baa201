/*
 * Builds a screen of nine tabs, each labelled with a clock time and a status, over a ViewPager
 * that swipes between one fragment per tab. onCreate fills two parallel lists, where index i in
 * each describes the same tab. It then creates the fragments in the same order and hands titles
 * and fragments to SlidingTabLayout. initView loads the current user, and the back row closes the
 * screen.
 */
package com.soltarel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnono.ugo.R;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.soltarel.www.base.BaseActivity;
import com.soltarel.www.bean.LimitedTimeBean;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.test.LimitedTimeFragment;
import com.soltarel.www.ui.adapter.BasePagerAdapter;
import com.soltarel.www.ui.adapter.LimitedTimeAdapter;
import com.soltarel.www.utils.UserUtils;
import com.noober.background.BackgroundLibrary;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LimitedTimeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.cl_toolbar_layout)
    ConstraintLayout llTitleBar;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    private LimitedTimeAdapter limitedTimeAdapter;
    private int page = 1;
    private List<LimitedTimeBean> beans = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private List<String> tabStatuses = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private BasePagerAdapter pagerAdapter;
    private UserModel userModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // BackgroundLibrary must inject before super.onCreate, so that its inflater hook is in
        // place before any layout is inflated.
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);
        // titleBar pads the toolbar layout by the status bar height, so the title sits below the
        // status bar.
        ImmersionBar.with(this).titleBar(llTitleBar).init();
        {
            // Each title is the time, a newline, then the same text stored in tabStatuses. The
            // first three tabs get one status and the remaining six the other.
            tabTitles.add("0:00\n已开抢");
            tabStatuses.add("已开抢");
            tabTitles.add("7:00\n已开抢");
            tabStatuses.add("已开抢");
            tabTitles.add("10:00\n已开抢");
            tabStatuses.add("已开抢");
            tabTitles.add("13:00\n即将开始");
            tabStatuses.add("即将开始");
            tabTitles.add("15:00\n即将开始");
            tabStatuses.add("即将开始");
            tabTitles.add("16:00\n即将开始");
            tabStatuses.add("即将开始");
            tabTitles.add("17:00\n即将开始");
            tabStatuses.add("即将开始");
            tabTitles.add("18:00\n即将开始");
            tabStatuses.add("即将开始");
            tabTitles.add("20:00\n即将开始");
            tabStatuses.add("即将开始");
        }

        // one fragment per tab, numbered from 1
        for (int i = 0; i < tabTitles.size(); i++) {
            // The argument is the tab position plus one, so tab 0 passes "1" and the last tab
            // passes "9".
            fragments.add(new LimitedTimeFragment().newInstance(String.valueOf(i + 1)));
        }
        // The titles array and the fragment list must have the same length and order, because
        // position i of each becomes one tab.
        tabs.setViewPager(viewpager, tabTitles.toArray(new String[tabTitles.size()]), this, fragments);
        // This loop runs after setViewPager because the tab views exist only from then on. Turning
        // off single-line lets the newline in each title show as two lines.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTitleView(i).setSingleLine(false);
        }
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    protected int getLayout() {
        // Layout resource holding every view that the binding class looks up.
        return R.layout.activity_limited_time;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // mContext is provided by BaseActivity, not set in this class.
        userModel = UserUtils.getUser(mContext);
        ConvertUtils.millis2TimeSpan(TimeUtils.getNowMills(), 1000);
        ConvertUtils.millis2TimeSpan(TimeUtils.getNowMills() + 3600L, 1000);


    }

    /**
     * Triggered through the debounced listener that the binding class attaches to the back row.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }


}
