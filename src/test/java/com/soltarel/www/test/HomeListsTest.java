/*
 * Opens two product-list screens under Robolectric as user 1 of the shared MallServer and drives
 * each through its first page and then the end of its list. Each test waits for the adapter to
 * hold four items. It then calls showEnd to lay the list out with its last row in view, which
 * either brings in a second page or makes sure the first row has a view holder that can be tapped.
 * The first test expects eight items after reaching the end. The second checks which item comes
 * first and that tapping its collect control updates the model object, the mall's collection for
 * user 1 and the label on screen.
 */
package com.soltarel.www.test;

import static com.soltarel.www.ui.activity.product.ProductPagesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.selnono.ugo.R;
import com.soltarel.www.bean.ProductModel;
import com.soltarel.www.bean.UserModel;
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
public class HomeListsTest {
    private MallServer mall;

    /**
     * Runs user 1's map from the mall through Gson into a UserModel, stores it and sets the
     * is_login flag, so every screen built in these tests starts signed in.
     */
    @Before
    public void setUp() throws Exception {
        mall = MallServer.shared();
        Application app = RuntimeEnvironment.getApplication();
        UserUtils.updateUserInfo(app, new Gson().fromJson(new Gson().toJson(mall.users().get("1")), UserModel.class));
        SharePreUtils.put(app, "is_login", true);
    }

    /** Lays the list out in a screen of the given height, its end in view. */
    private static void showEnd(RecyclerView list, int height) {
        // The first measure and layout give the list real bounds. scrollToPosition only takes
        // effect on the next layout pass, so the list is measured and laid out again afterwards.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        // Idling the main looper runs any callbacks that the layout passes posted before the
        // caller starts waiting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void guessYouLikeFollowsTheCursorToASecondPage() throws Exception {
        GuessLikeActivity screen = Robolectric.buildActivity(GuessLikeActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // waitFor polls until the asynchronous first page of four items has reached the adapter.
        waitFor(() -> adapter.getData().size() == 4);

        // With the last row shown, the list grows from four to eight items, so a second page of
        // four was appended.
        showEnd(list, 300);
        waitFor(() -> adapter.getData().size() == 8);
    }

    @Test
    public void highCommissionListsTheBestPaidFirstAndCollects() throws Exception {
        HighCommissionActivity screen = Robolectric.buildActivity(HighCommissionActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 4);
        ProductModel first = (ProductModel) adapter.getData().get(0);
        // tb1005 at position 0 is the ordering this screen shows for the mall's data.
        assertEquals("tb1005", first.getItem_id());

        // A 4000-pixel height lays out every row, so position 0 still has a view holder after the
        // scroll to the end.
        showEnd(list, 4000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_collection).performClick();
        // first is the object the adapter holds, so its collection field changes in place once the
        // collect response is handled.
        waitFor(() -> "1".equals(first.getCollection()));
        assertTrue(mall.collection("1").contains("tb1005"));
        assertEquals("已收藏", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_collection)).getText().toString());
    }
}
