/*
 * Shows a three-tab pager of CircleCenterFragment pages under a title bar with pull-to-refresh.
 * initView builds the tab titles and pages and hands them to initTabViewPager, which stores the
 * pager adapter in myAdapter. The refresh listener set in initEvent reads that adapter to find the
 * visible page, so it depends on initView having already run. Tapping the message icon starts the
 * same refresh in code.
 */
package com.soltarel.www.ui.fragment;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnono.ugo.R;
import com.soltarel.www.base.BaseFragment;
import com.soltarel.www.ui.adapter.BasePagerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HairCircleCenterFragment extends BaseFragment {

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.img_me)
    ImageView imgMe;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Set in initTabViewPager; the refresh listener reads pages back from it by pager position.
     */
    private BasePagerAdapter myAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_hair_circle_center;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        // The left "me" icon is hidden on this screen; only the title and message icon stay
        // visible.
        imgMe.setVisibility(View.GONE);
        txtTitle.setText(mContext.getString(R.string.title_invite));
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Titles and fragments are matched by index, so the first title labels the page built with
        // newInstance(3), the second the one built with 2, and the third the one built with 1.
        titles.add("商品推荐");
        titles.add("营销素材");
        titles.add("新手必发");
        fragments.add(new CircleCenterFragment().newInstance(3));
        fragments.add(new CircleCenterFragment().newInstance(2));
        fragments.add(new CircleCenterFragment().newInstance(1));
        initTabViewPager(fragments, titles);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The cast holds because initView only puts CircleCenterFragment pages into the
                // adapter. For example, with the second tab showing, getCurrentItem() returns 1
                // and that page is asked to fetch again.
                CircleCenterFragment fragment = (CircleCenterFragment) myAdapter.getItem(viewpager.getCurrentItem());
                fragment.lazyFetchData();
                // Called right after the fetch is requested, so the refresh header closes without
                // waiting for the data.
                refreshlayout.finishRefresh();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_tool).init();
    }

    //初始化pager 并联动
    private void initTabViewPager(List<Fragment> fragments, List<String> titles) {
        FragmentManager supportFragmentManager = getChildFragmentManager();
        myAdapter = new BasePagerAdapter(supportFragmentManager, fragments, titles);
        viewpager.setAdapter(myAdapter);
        // With three pages, a limit of 4 keeps every page alive while the user switches tabs, so
        // no page is rebuilt.
        viewpager.setOffscreenPageLimit(4);
        tabs.setTabMode(TabLayout.MODE_FIXED);
        // Links tab selection and swipes both ways, and takes the tab labels from the adapter's
        // titles.
        tabs.setupWithViewPager(viewpager);
        //监听viewpager的状态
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

    @OnClick(R.id.img_message)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_message) {
            // Shows the refresh header and fires the onRefresh listener set in initEvent, so the
            // visible page reloads.
            refreshLayout.autoRefresh();
        }
    }
}
