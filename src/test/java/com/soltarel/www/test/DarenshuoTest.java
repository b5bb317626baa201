/*
 * Checks that DarenshuoActivity, for a signed-in user, loads its five category tabs and its
 * new-items list, fills the first two category pages with their articles, and closes on back.
 */
package com.soltarel.www.test;

import static com.soltarel.www.ui.activity.product.ProductPagesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.selnono.ugo.R;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.utils.SharePreUtils;
import com.soltarel.www.utils.UserUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.MallServer;

@RunWith(RobolectricTestRunner.class)
public class DarenshuoTest {

    @Test
    public void articlesShowByCategory() throws Exception {
        MallServer mall = MallServer.shared();
        Application app = RuntimeEnvironment.getApplication();
        // The server's user 1 record, round-tripped through Gson, is stored as the signed-in user.
        UserUtils.updateUserInfo(app, new Gson().fromJson(new Gson().toJson(mall.users().get("1")), UserModel.class));
        SharePreUtils.put(app, "is_login", true);
        DarenshuoActivity screen = Robolectric.buildActivity(DarenshuoActivity.class).setup().get();
        SlidingTabLayout tabs = screen.findViewById(R.id.tabs);
        // The tabs are filled from a server reply, so the test waits for all five.
        waitFor(() -> tabs.getTabCount() == 5);
        assertEquals("好物", tabs.getTitleView(1).getText().toString());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recycler_newdata)).getAdapter().getItemCount());

        // Idling lets the pager's fragments attach before the fragment list is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> pages = screen.getSupportFragmentManager().getFragments();
        int[] sizes = {5, 2};
        for (int i = 0; i < sizes.length; i++) {
            Fragment page = pages.get(i);
            // Each page is marked visible before its article list is awaited; pages 0 and 1 should
            // list 5 and 2 articles.
            page.setUserVisibleHint(true);
            int size = sizes[i];
            waitFor(() -> ((RecyclerView) page.getView().findViewById(R.id.recycler_article)).getAdapter().getItemCount() == size);
        }
        screen.findViewById(R.id.img_back).performClick();
        // the binding's click listener takes clicks again once the main looper runs
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
