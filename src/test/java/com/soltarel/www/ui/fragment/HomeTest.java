/*
 * Robolectric tests of Home1Fragment against the MallServer fixture, reading the fragment's fields
 * directly. Signed out, the custom layout shows its banner, category grid and goods pages; a grid
 * category opens the goods list, and search leads to login. Either layout loads and finishes a
 * pull refresh. Signed in, the normal layout's popup picks a page, a banner opens a product, and
 * the icons open either the other shops or a goods list.
 */
package com.soltarel.www.ui.fragment;

import static com.soltarel.www.ui.activity.product.ProductPagesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.selnono.ugo.R;
import com.soltarel.www.bean.ProductModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.ui.activity.login.LoginActivity;
import com.soltarel.www.ui.activity.product.ProductDetailsActivity;
import com.soltarel.www.ui.activity.product.ProductListActivity;
import com.soltarel.www.utils.SharePreUtils;
import com.soltarel.www.utils.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.MallServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MallServer mall;
    private Application app;

    @Before
    public void setUp() throws Exception {
        mall = MallServer.shared();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // The layout flag is kept on the mall object, so each test sets it back to the custom
        // layout that the first test expects. Otherwise a test that turns it off would change the
        // next one.
        mall.setCustomHome(true);
    }

    /**
     * Lays the list out 480 by 2000 without scrolling, so only rows that fit in that height can be
     * fetched.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Each call builds a new host activity, so a test can open the fragment again after changing
     * the fixture.
     */
    private Home1Fragment open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Home1Fragment home = new Home1Fragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        return home;
    }

    /**
     * Counts the rows on the given goods page. It gives 0 while that page's recycler is still
     * null, which keeps a wait going instead of throwing.
     */
    private static int goods(Home1Fragment home, int page) {
        RecyclerView list = ((ProductListFragment) ((android.support.v4.app.FragmentPagerAdapter) home.viewpager.getAdapter()).getItem(page)).recycler;
        return list == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void signedOutTheCustomLayoutShowsBannerCategoriesAndTabsWithGoods() throws Exception {
        Home1Fragment home = open();
        waitFor(() -> home.recyclerHome.getAdapter().getItemCount() == 4);
        assertEquals(View.VISIBLE, home.llCustom.getVisibility());
        assertEquals(View.GONE, home.llNormal.getVisibility());
        assertEquals(app.getString(R.string.app_name), home.txtTitle.getText().toString());
        waitFor(() -> home.viewpager.getAdapter() != null && home.viewpager.getAdapter().getCount() == 3);
        waitFor(() -> goods(home, 0) == 2);

        // drawn in the page, the banner and the grid have their height
        RecyclerView custom = home.recyclerHome;
        // Rows are read only once the list itself has laid out all four with a nonzero height, so
        // the banner and grid are measured as they would be in use.
        waitFor(() -> custom.getChildCount() == 4 && custom.getChildAt(0).getHeight() > 0 && custom.getChildAt(3).getHeight() > 0);
        // the banner holds both adverts; a category of the grid lists its goods
        assertEquals(2, ((ViewPager) ((ViewGroup) row(custom, 0)).getChildAt(0)).getAdapter().getCount());
        row(custom, 2).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), opened.getComponent().getClassName());
        // The third row, a grid category, should open ProductListActivity keyed by category "102".
        assertEquals("102", opened.getBundleExtra("bundle").getString("key"));

        home.getView().findViewById(R.id.ll_search).performClick();
        // The search tap while signed out should lead to LoginActivity. The looper is run first so
        // that any work the tap posted is done.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedOutEitherLayoutLoadsAndAPullRefreshesItToTheEnd() throws Exception {
        for (boolean custom : new boolean[] {true, false}) {
            // The fixture flag is set before open() builds a fresh fragment. The custom layout
            // fills recyclerHome and the normal one fills recyclerIcon, with four entries each.
            mall.setCustomHome(custom);
            Home1Fragment home = open();
            RecyclerView shown = custom ? home.recyclerHome : home.recyclerIcon;
            waitFor(() -> shown.getAdapter().getItemCount() == 4);
            home.refreshLayout.autoRefresh();
            // A state back at None after autoRefresh means the refresh has ended.
            waitFor(() -> home.refreshLayout.getState() == RefreshState.None);
        }
    }

    @Test
    public void signedInTheNormalLayoutOpensIconsBannersAndPagesToAChosenCategory() throws Exception {
        UserUtils.updateUserInfo(app, new Gson().fromJson(new Gson().toJson(mall.users().get("1")), UserModel.class));
        SharePreUtils.put(app, "is_login", true);
        mall.setCustomHome(false);
        Home1Fragment home = open();
        waitFor(() -> home.recyclerIcon.getAdapter().getItemCount() == 4);
        assertEquals(View.VISIBLE, home.llNormal.getVisibility());

        waitFor(() -> home.viewpager.getAdapter() != null && home.viewpager.getAdapter().getCount() == 3);
        // The select button should open a popup list of pages, and tapping its third row should
        // move the pager to page 2.
        home.btnSelect.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        row((RecyclerView) popup.getContentView(), 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, home.viewpager.getCurrentItem());

        // The banner's first child should hold two adverts, and the second should open
        // ProductDetailsActivity for item tb1003.
        waitFor(() -> home.banner.getChildCount() > 0 && ((ViewGroup) home.banner.getChildAt(0)).getChildCount() == 2);
        ((ViewGroup) home.banner.getChildAt(0)).getChildAt(1).performClick();
        Intent banner = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("tb1003", banner.getBundleExtra("bundle").getString("item_id"));


        // the last icon shows the other shops; the others open their goods
        row(home.recyclerIcon, 3).performClick();
        assertEquals(View.VISIBLE, home.recyclerChild.getVisibility());
        row(home.recyclerIcon, 0).performClick();
        Intent icon = shadowOf(app).getNextStartedActivity();
        assertEquals("101", icon.getBundleExtra("bundle").getString("key"));
        // The goods list is built from the icon's intent to check that it shows two goods matching
        // the keyword, with that keyword as its title.
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, icon).setup().get();
        BaseQuickAdapter listed = (BaseQuickAdapter) ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter();
        waitFor(() -> listed.getData().size() == 2);
        assertEquals("连衣裙", ((android.widget.TextView) list.findViewById(R.id.txt_title)).getText().toString());
        assertTrue(((ProductModel) listed.getData().get(0)).getItem_title().contains("连衣裙"));
    }
}
