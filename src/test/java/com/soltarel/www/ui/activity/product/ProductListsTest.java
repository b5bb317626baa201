/*
 * Drives the JD and PDD product-list screens under Robolectric with a signed-in user seeded in
 * setUp, and checks what is shown and where taps lead. Each test starts a screen through
 * IntentUtils and builds it from the intent the application recorded. It then reads the first
 * pager fragment's RecyclerView and its BaseQuickAdapter data. Changes that wait on the server are
 * awaited with the shared waitFor poller, which idles the main looper between checks, and rows are
 * bound by forcing a layout through row(). The collect test reads the shared MallServer's
 * collection store back to confirm the server-side effect.
 */
package com.soltarel.www.ui.activity.product;

import static com.soltarel.www.ui.activity.product.ProductPagesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.selnono.ugo.R;
import com.soltarel.www.bean.JDProductModel;
import com.soltarel.www.bean.PddListModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.ui.activity.login.LoginActivity;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.SharePreUtils;
import com.soltarel.www.utils.UserUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.MallServer;

@RunWith(RobolectricTestRunner.class)
public class ProductListsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The returned instance is not kept here; the collect test reads the same shared instance
        // back through MallServer.shared().
        MallServer.shared();
        app = RuntimeEnvironment.getApplication();
        // Stores user 1 with a token and channel id, and the flag below marks the session signed
        // in; collect needs both to reach the server instead of asking to sign in, and the
        // signed-out test clears only the flag.
        UserUtils.updateUserInfo(app, new Gson().fromJson(
                "{\"id\":\"1\",\"username\":\"13900000000\",\"token\":\"seed-token-1\",\"user_channel_id\":\"seed-channel-1\"}", UserModel.class));
        SharePreUtils.put(app, "is_login", true);
    }

    /** The list of the page shown: the fragment the pager shows first. */
    private static RecyclerView list(android.support.v4.app.FragmentActivity screen) {
        // get(0) relies on the pager having attached its first page; an empty fragment list throws
        // IndexOutOfBoundsException, which is why the signed-out test waits for fragments first.
        Fragment page = screen.getSupportFragmentManager().getFragments().get(0);
        return page.getView().findViewById(R.id.recycler);
    }

    /** The row of the list's item (the header row comes first). */
    private static View row(RecyclerView list, int item) {
        // RecyclerView binds no view holders until it is measured and laid out, so the list is
        // forced to 480 by 4000 pixels, tall enough for the rows these tests touch; without this
        // findViewHolderForAdapterPosition returns null and .itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Example: row(list, 3) returns the holder at adapter position 4, the fourth data item.
        return list.findViewHolderForAdapterPosition(item + 1).itemView;
    }

    @Test
    public void jdListMakesATabPerCategoryPagesAndOpensAnItemInJdWithItsLink() throws Exception {
        IntentUtils.get().goActivity(app, ProductListJDActivity.class);
        // goActivity only records the intent on the shadow application; building the activity from
        // that intent and calling setup() runs create, start and resume, so the screen gets
        // exactly the extras the app sends.
        ProductListJDActivity screen = Robolectric.buildActivity(ProductListJDActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        SlidingTabLayout tabs = screen.findViewById(R.id.tabs);
        // Tab titles arrive from the server, so the test waits for the two categories before
        // reading the first title.
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("女装", tabs.getTitleView(0).getText().toString());

        RecyclerView list = list(screen);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // The first page holds four items; the load-more step below must raise the count to six.
        waitFor(() -> adapter.getData().size() == 4);
        // the end of the list shows the load-more row, which asks for the second page
        row(list, 3);
        waitFor(() -> adapter.getData().size() == 6);

        // Item 1 is adapter position 2, so the click opens data index 1, the model read below to
        // build the expected link.
        row(list, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> {
            // Each poll advances the main looper clock by 500 ms so delayed posts run; peek leaves
            // the intent queued for the assertion that follows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent opened = shadowOf(app).peekNextStartedActivity();
            return opened != null && Intent.ACTION_VIEW.equals(opened.getAction());
        });
        // The expected link joins the item id and its discount link into the affiliate URL;
        // getNextStartedActivity consumes the intent the poll only peeked at.
        JDProductModel item = (JDProductModel) adapter.getData().get(1);
        assertEquals("https://union-click.jd.example/jdc?sku=" + item.getItem_id() + "&pid=ugo_1&coupon=" + item.getDiscount_link(),
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void pddListSortsByPriceCollectsARowAndOpensTheItemsPromotionPageWithoutThePddApp() throws Exception {
        IntentUtils.get().goActivity(app, ProductListPddActivity.class);
        ProductListPddActivity screen = Robolectric.buildActivity(ProductListPddActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        SlidingTabLayout tabs = screen.findViewById(R.id.tabs);
        waitFor(() -> tabs.getTabCount() == 2);
        RecyclerView list = list(screen);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // Three items make up the first PDD page before sorting.
        waitFor(() -> adapter.getData().size() == 3);

        // the price menu, then its second choice: price from high to low
        ViewGroup menu = screen.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.dropDownMenu);
        ((ViewGroup) menu.getChildAt(0)).getChildAt(2).performClick();
        // Child 1 of the drop-down menu holds the popups; its child 1 is the container whose first
        // child is the price option list.
        RecyclerView priceMenu = (RecyclerView) ((ViewGroup) ((ViewGroup) menu.getChildAt(1)).getChildAt(1)).getChildAt(0);
        // row() is used here only to lay out the option list so its holders exist; the option list
        // has no header, so position 1 is clicked directly as the second choice.
        row(priceMenu, 0);
        priceMenu.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Sorted high to low, the first item is priced 99.00 and the third, the last of three,
        // 59.00.
        waitFor(() -> "99.00".equals(((PddListModel) adapter.getData().get(0)).getItem_end_price()));
        assertEquals("59.00", ((PddListModel) adapter.getData().get(2)).getItem_end_price());

        // Collecting the first row, item pdd3003 after the sort, must set the model's collection
        // field to 1 and add the id to user 1's collection on the server.
        row(list, 0).findViewById(R.id.txt_collection).performClick();
        waitFor(() -> "1".equals(((PddListModel) adapter.getData().get(0)).getCollection()));
        assertTrue(MallServer.shared().collection("1").contains("pdd3003"));

        // Without the PDD app the row opens the in-app web view, passing the promotion link inside
        // the bundle extra.
        row(list, 0).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewPddDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://mobile.yangkeduo.example/duo_coupon_landing.html?goods_id=pdd3003&pid=ugo_1",
                opened.getBundleExtra("bundle").getString("link"));
    }

    @Test
    public void collectingOnARowSignedOutAsksToSignIn() throws Exception {
        // setUp runs before each test, so only this test sees the signed-out flag; the stored user
        // record stays in place.
        SharePreUtils.put(app, "is_login", false);
        IntentUtils.get().goActivity(app, ProductListPddActivity.class);
        ProductListPddActivity screen = Robolectric.buildActivity(ProductListPddActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The fragment list is empty until the pager attaches its first page, and list() would
        // fail on get(0) before then.
        waitFor(() -> !screen.getSupportFragmentManager().getFragments().isEmpty());
        RecyclerView list = list(screen);
        waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 3);

        row(list, 0).findViewById(R.id.txt_collection).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The login screen must be the only start: once it is consumed nothing else is queued, so
        // collect did not also open the item.
        assertNull(shadowOf(app).peekNextStartedActivity());
    }
}
