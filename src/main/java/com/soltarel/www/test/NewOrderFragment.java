/*
 * Shows an order screen with four tabs, each paging to a NewOrderListFragment created with its own
 * int value. initView builds the tab titles and pages as two lists paired by index.
 * initTabViewPager hands both lists to the pager, links the tabs to it and records the selected
 * page in the position field. Clicking the back image closes the host activity. Clicking the title
 * row opens an OrderPartPopup under it and flips the indicator icon while the popup is showing.
 */
package com.soltarel.www.test;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnono.ugo.R;
import com.gyf.barlibrary.ImmersionBar;
import com.soltarel.www.base.BaseFragment;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.ui.adapter.BasePagerAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;

import java.util.ArrayList;
import java.util.List;

public class NewOrderFragment extends BaseFragment {
    @BindView(R.id.topView)
    ConstraintLayout topView;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_see_team_order)
    TextView tvSeeTeamOrder;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private String key;
    private UserModel userModel;
    private BasePagerAdapter myAdapter;
    private int position = 0;
    private String KEY = "key";

    /**
     * Instance method, so a caller needs an existing object to call it. It returns a separate new
     * fragment whose arguments hold val under the value of KEY; the receiving object itself is
     * left unchanged.
     */
    public NewOrderFragment newInstance(String val) {
        NewOrderFragment newOrderFragment = new NewOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY, val);
        newOrderFragment.setArguments(bundle);
        return newOrderFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_order_new;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        // Both lists are matched by index, so titles and pages must be added in the same order;
        // the fourth title goes with the page created with 5.
        List<String> tabName = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        tabName.add(mContext.getString(R.string.tab_all));
        tabName.add(mContext.getString(R.string.tab_paid));
        tabName.add(mContext.getString(R.string.tab_settled));
        tabName.add(mContext.getString(R.string.tab_expired));
        fragmentList.add(new NewOrderListFragment().newInstance(0));
        fragmentList.add(new NewOrderListFragment().newInstance(2));
        fragmentList.add(new NewOrderListFragment().newInstance(4));
        fragmentList.add(new NewOrderListFragment().newInstance(5));
        initTabViewPager(fragmentList, tabName);
    }

    private void initTabViewPager(List<Fragment> fragmentList, List<String> tabName) {
        // The child manager ties the page fragments to this fragment's lifecycle rather than the
        // activity's.
        FragmentManager fragmentManager = getChildFragmentManager();
        myAdapter = new BasePagerAdapter(fragmentManager, fragmentList, tabName);
        viewPager.setAdapter(myAdapter);
        // The limit equals the page count, 4 here, so no page is torn down while another tab is
        // shown, and each list keeps its loaded state.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // TabLayout takes its tab labels from the adapter's getPageTitle and follows the pager's
        // current page in both directions.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The qualified name is needed because the parameter shadows the field. The field
                // starts at 0, which matches the first page before any swipe.
                NewOrderFragment.this.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @OnClick({R.id.img_back, R.id.ll_title, R.id.tv_see_team_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                mActivity.finish();
                break;
            case R.id.ll_title:
                // The popup is anchored at llTitle. The callback shows the top-pointing icon while
                // the popup is open and restores the bottom-pointing one on dismiss.
                XPopup.get(getActivity())
                        .asCustom(new OrderPartPopup(mContext))
                        .atView(llTitle)
                        .setPopupCallback(new XPopupCallback() {
                            @Override
                            public void onShow() {
                                imgIcon.setImageResource(R.drawable.ic_order_indicator_gray_top);
                            }

                            @Override
                            public void onDismiss() {
                                imgIcon.setImageResource(R.drawable.ic_order_indicator_gray_bottom);
                            }
                        })
                        .show();
                break;
        }
    }
}
