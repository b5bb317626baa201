/*
 * Covers the flash-sale screen and the row adapter behind it. The first test signs in as
 * MallServer user "1", opens LimitedTimeActivity, checks its nine slot tabs and opens the first
 * product of the first slot. rows() skips the activity and builds a RecyclerView straight from
 * product JSON, a status and TDLProductListAdapter, laid out so row views exist. The second test
 * compares rows for two statuses to show that the status picks which views a row has.
 */
package com.soltarel;

import static com.soltarel.www.ui.activity.product.ProductPagesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.selnono.ugo.R;
import com.soltarel.www.bean.ProductModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.test.TDLProductListAdapter;
import com.soltarel.www.test.TDlProductBean;
import com.soltarel.www.ui.activity.product.ProductDetailsActivity;
import com.soltarel.www.ui.widget.SaleProgressView;
import com.soltarel.www.utils.SharePreUtils;
import com.soltarel.www.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.MallServer;

@RunWith(RobolectricTestRunner.class)
public class LimitedTimeTest {

    @Test
    public void flashSaleShowsSlotTabsWithTheirGoodsAndOpensOne() throws Exception {
        MallServer mall = MallServer.shared();
        Application app = RuntimeEnvironment.getApplication();
        // The Gson round trip turns the server's stored user object into a UserModel.
        UserUtils.updateUserInfo(app, new Gson().fromJson(new Gson().toJson(mall.users().get("1")), UserModel.class));
        SharePreUtils.put(app, "is_login", true);
        LimitedTimeActivity screen = Robolectric.buildActivity(LimitedTimeActivity.class).setup().get();
        // Idling lets the slot data posted to the main looper fill the tabs before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        SlidingTabLayout tabs = screen.findViewById(R.id.tabs);
        assertEquals(9, tabs.getTabCount());
        assertEquals("0:00\n已开抢", tabs.getTitleView(0).getText().toString());
        java.util.Set<String> titles = new java.util.HashSet<>();
        for (int i = 0; i < 9; i++) titles.add(tabs.getTitleView(i).getText().toString());
        // Nine titles in a set of size nine means no two slots share a title.
        assertEquals(9, titles.size());

        // The first fragment holds the list for the first slot.
        Fragment slot = screen.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = slot.getView().findViewById(R.id.recycler_test_product);
        waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 3);
        // findViewHolderForAdapterPosition returns null until the list is measured and laid out,
        // so it is given a 480 by 2000 pixel box first.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("tb1001", opened.getBundleExtra("bundle").getString("item_id"));
    }

    private static RecyclerView rows(String itemsJson, int status) {
        List<TDlProductBean> rows = new ArrayList<>();
        for (ProductModel product : new Gson().fromJson(itemsJson, ProductModel[].class)) {
            // Only the first product gets type 0; every later one gets type 1, and the type-0 row
            // carries the header title checked below.
            rows.add(new TDlProductBean(rows.isEmpty() ? 0 : 1, product));
        }
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(new TDLProductListAdapter(rows, status));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    @Test
    public void saleRowsShowTheSoldShareAndCollectionAndNotStartedRowsTheNotice() {
        String items = "[{\"item_title\":\"T恤\",\"item_sale\":\"2500\",\"collection\":\"1\",\"estimate\":\"3\"},"
                + "{\"item_title\":\"水壶\",\"item_sale\":\"500\",\"collection\":\"0\"}]";
        RecyclerView selling = rows(items, 3);
        View top = selling.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("好货 · 必抢", ((TextView) top.findViewById(R.id.tv_title)).getText().toString());
        // item_sale 2500 shows as a quarter of the sale bar.
        assertEquals(0.25f, ((SaleProgressView) top.findViewById(R.id.pg_sale)).getScale(), 0.001f);
        View second = selling.findViewHolderForAdapterPosition(1).itemView;
        // The second row has no estimate and collection "0", and both its estimate and upgrade
        // views are hidden.
        assertEquals(View.GONE, second.findViewById(R.id.tv_estimate).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.tv_upgrade).getVisibility());
        // Status 3 rows have no notice view at all, not a hidden one.
        assertEquals(null, top.findViewById(R.id.tv_notice));

        // Status 6 builds the same products with another layout: the notice text appears and the
        // sale bar is absent.
        View notStarted = rows(items, 6).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("此商品将于13:00失效,预购从速", ((TextView) notStarted.findViewById(R.id.tv_notice)).getText().toString());
        assertEquals(null, notStarted.findViewById(R.id.pg_sale));
    }
}
