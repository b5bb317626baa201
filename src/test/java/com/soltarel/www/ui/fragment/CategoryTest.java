/*
 * Robolectric tests that drive the category screens for the MallServer fixture's user "1", signed
 * in by setUp. They cover the category fragment's two linked grids, the category goods page with
 * its price and sales sorting and its collect button, and the older CateFragment screen built from
 * its bundled tree. Rows are tapped through row(), which lays each list out at a fixed size first.
 * The asserted counts, ids and texts are the ones the fixture's data is expected to give.
 */
package com.soltarel.www.ui.fragment;

import static com.soltarel.www.ui.activity.product.ProductPagesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.selnono.ugo.R;
import com.soltarel.www.bean.ProductModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.test.CateFragment;
import com.soltarel.www.test.CategroyProductActivity;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.SharePreUtils;
import com.soltarel.www.utils.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.MallServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    private MallServer mall;
    private Application app;

    @Before
    public void setUp() throws Exception {
        mall = MallServer.shared();
        app = RuntimeEnvironment.getApplication();
        // The fixture's user is turned into the app's UserModel by a Gson round trip, which copies
        // fields by their JSON names. It is stored along with the is_login flag so that the
        // screens open as they would for a signed-in user.
        UserUtils.updateUserInfo(app, new Gson().fromJson(new Gson().toJson(mall.users().get("1")), UserModel.class));
        SharePreUtils.put(app, "is_login", true);
    }

    /**
     * Returns the row view at position after laying the list out 480 wide and height tall. The
     * first measure and layout give the list a size, and scrollToPosition only asks for a new
     * layout. The second pass is what binds the row at that position; without it, an off-screen
     * row has no view holder, findViewHolderForAdapterPosition gives null and the call throws.
     */
    private static View row(RecyclerView list, int position, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String first(BaseQuickAdapter adapter) {
        // An empty list gives an empty string, so a wait condition built on it stays false instead
        // of throwing IndexOutOfBoundsException.
        return adapter.getData().isEmpty() ? "" : ((ProductModel) adapter.getData().get(0)).getItem_id();
    }

    @Test
    public void categoriesChangeTheGridAndASubcategoryOpensItsGoods() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CategoryFragment()).commitNow();
        RecyclerView left = host.findViewById(R.id.recycler_left);
        RecyclerView right = host.findViewById(R.id.recycler_right);
        waitFor(() -> left.getAdapter().getItemCount() == 2);
        assertEquals(2, right.getAdapter().getItemCount());

        // Tapping the second category should leave one subcategory on the right. Going back to the
        // first restores two, and its second subcategory should open the goods screen with cid
        // "102".
        row(left, 1, 800).performClick();
        assertEquals(1, right.getAdapter().getItemCount());
        row(left, 0, 800).performClick();
        row(right, 1, 800).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CategroyProductActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("102", opened.getBundleExtra("bundle").getString("cid"));
    }

    @Test
    public void categoryGoodsComeTwentyToAPageResortByPriceAndSalesAndCollect() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("keyword", "T恤");
        bundle.putString("cid", "102");
        // The screen is started through the app's own IntentUtils, and the intent it queued is
        // handed to Robolectric, so the activity gets its extras as the app packs them.
        IntentUtils.get().goActivity(app, CategroyProductActivity.class, bundle);
        CategroyProductActivity screen = Robolectric.buildActivity(CategroyProductActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup menu = screen.findViewById(R.id.dropDownMenu);
        RecyclerView list = menu.findViewById(R.id.recycler);
        BaseQuickAdapter goods = (BaseQuickAdapter) list.getAdapter();
        // the page asks for 20: all five T恤 come on the first page
        waitFor(() -> goods.getData().size() == 5);

        // price from low to high, then sales from high to low
        ((ViewGroup) menu.getChildAt(0)).getChildAt(2).performClick();
        // Child 0 of the dropdown menu holds its tabs, and child 1 holds the popup whose first
        // inner view is the opened tab's list of choices. The first price choice should put item
        // tb1007 first; the second sales choice should put tb1003 first.
        RecyclerView prices = (RecyclerView) ((ViewGroup) ((ViewGroup) menu.getChildAt(1)).getChildAt(1)).getChildAt(0);
        row(prices, 0, 800).performClick();
        waitFor(() -> "tb1007".equals(first(goods)));
        ((ViewGroup) menu.getChildAt(0)).getChildAt(1).performClick();
        RecyclerView sales = (RecyclerView) ((ViewGroup) ((ViewGroup) menu.getChildAt(1)).getChildAt(1)).getChildAt(0);
        row(sales, 1, 800).performClick();
        waitFor(() -> "tb1003".equals(first(goods)));

        // The goods list is laid out 4000 pixels tall here. Tapping the first row's collect button
        // should set that item's collection field to "1" and change its label to the collected
        // text.
        row(list, 0, 4000).findViewById(R.id.txt_collection).performClick();
        waitFor(() -> "1".equals(((ProductModel) goods.getData().get(0)).getCollection()));
        assertEquals("已收藏", ((TextView) row(list, 0, 4000).findViewById(R.id.txt_collection)).getText().toString());
    }

    @Test
    public void theOlderCategoryScreenShowsTheBundledTreeAndALeftTapJumpsToItsSection() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CateFragment()).commitNow();
        RecyclerView left = host.findViewById(R.id.recycler_cate);
        RecyclerView right = host.findViewById(R.id.rec_right);
        TextView title = host.findViewById(R.id.right_title);
        // No wait is used here, because the bundled tree is expected to be filled as soon as
        // commitNow returns.
        assertEquals(2, left.getAdapter().getItemCount());
        assertEquals(7, right.getAdapter().getItemCount());
        assertEquals("女装", title.getText().toString());

        row(left, 1, 800).performClick();
        // After the left tap, the right list is laid out once more at 300 by 100 before the title
        // is read. The title should then name the second section, and the tapped left row, itself
        // a CheckBox, should be checked.
        right.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        right.layout(0, 0, 300, 100);
        assertEquals("家电", title.getText().toString());
        assertTrue(((CheckBox) row(left, 1, 800)).isChecked());
    }
}
