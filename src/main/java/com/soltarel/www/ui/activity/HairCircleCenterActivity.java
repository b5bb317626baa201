/*
 * Screen with three tabbed pages, each a CircleCenterFragment built for one type, plus header
 * icons that open the personal or message screen. initView fills the pager and ties the tabs to
 * it. The pull-to-refresh layout only ends its refresh and reloads nothing.
 */
package com.soltarel.www.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selnono.ugo.R;
import com.soltarel.www.base.BaseActivity;
import com.soltarel.www.ui.activity.person.MessageActivity;
import com.soltarel.www.ui.activity.person.PersonalActivity;
import com.soltarel.www.ui.adapter.BasePagerAdapter;
import com.soltarel.www.ui.fragment.CircleCenterFragment;
import com.soltarel.www.utils.IntentUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The circle as a screen of its own: recommended products, marketing materials and newcomers' posts.
 */
public class HairCircleCenterActivity extends BaseActivity {
    TabLayout tabs;
    ViewPager viewpager;
    ImageView imgMe;
    TextView txtTitle;
    ImageView imgMessage;
    SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayout() {
        return R.layout.fragment_hair_circle_center;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        txtTitle.setText(R.string.title_invite);
        List<Fragment> pages = new ArrayList<>();
        // Type 3 becomes the first tab, 2 the second and 1 the third; this order must match the
        // three titles passed below.
        for (int type : new int[] {3, 2, 1}) {
            pages.add(new CircleCenterFragment().newInstance(type));
        }
        viewpager.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), pages, Arrays.asList("商品推荐", "营销素材", "新手必发")));
        // With only three pages, a limit of 3 keeps every page alive once it has been created.
        viewpager.setOffscreenPageLimit(3);
        tabs.setupWithViewPager(viewpager);
        refreshLayout.setOnRefreshListener(layout -> layout.finishRefresh());
    }

    public void onViewClicked(View view) {
        // Any clicked view other than img_me opens the message screen.
        IntentUtils.get().goActivity(this, view.getId() == R.id.img_me ? PersonalActivity.class : MessageActivity.class);
    }
}
