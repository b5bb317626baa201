/*
 * Checks the team screens: the team data figures, per-tab order lists filtered by pay state, and
 * the list of invited users. setUp copies user 1 from the shared MallServer into the app's stored
 * user through a Gson round trip, so the app is signed in as the same user the server answers for.
 * Lists fill from the server and are awaited with the shared waitFor poller.
 */
package com.soltarel.www.ui.activity.team;

import static com.soltarel.www.ui.activity.product.ProductPagesTest.click;
import static com.soltarel.www.ui.activity.product.ProductPagesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.selnono.ugo.R;
import com.soltarel.www.bean.FanModel;
import com.soltarel.www.bean.TeamOrderModel;
import com.soltarel.www.bean.UserModel;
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
public class TeamTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        MallServer mall = MallServer.shared();
        app = RuntimeEnvironment.getApplication();
        // Serialising the server's map and parsing it as UserModel carries over every field the
        // two share, the token included.
        UserUtils.updateUserInfo(app, new Gson().fromJson(new Gson().toJson(mall.users().get("1")), UserModel.class));
        SharePreUtils.put(app, "is_login", true);
    }

    /**
     * Each tab fragment owns its own orders list; the cast assumes its adapter is a
     * BaseQuickAdapter.
     */
    private static BaseQuickAdapter orders(Fragment page) {
        return (BaseQuickAdapter) ((RecyclerView) page.getView().findViewById(R.id.recycler_view)).getAdapter();
    }

    @Test
    public void teamDataShowsTheFiguresAndEachTabItsOrdersByPayState() throws Exception {
        IntentUtils.get().goActivity(app, TeamDataActivity.class);
        TeamDataActivity screen = Robolectric.buildActivity(TeamDataActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView today = screen.findViewById(R.id.txt_today_orders_num);
        waitFor(() -> "3".equals(today.getText().toString()));
        assertEquals("210.40", ((TextView) screen.findViewById(R.id.txt_last_commison)).getText().toString());

        // The first attached fragment is the first tab; it lists two orders before filtering.
        Fragment taobao = screen.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> orders(taobao).getData().size() == 2);
        // Choosing rb_paid reloads the tab with paid orders only, leaving one whose status text is
        // 已付款.
        taobao.getView().findViewById(R.id.rb_paid).performClick();
        waitFor(() -> orders(taobao).getData().size() == 1);
        assertEquals("已付款", ((TeamOrderModel) orders(taobao).getData().get(0)).getStatus_text());

        click(screen, R.id.btn_myteam);
        assertEquals(MyTeamActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myTeamListsTheUsersInvited() throws Exception {
        // Built without an intent, since the fans list needs no extras.
        MyTeamActivity screen = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        BaseQuickAdapter fans = (BaseQuickAdapter) ((RecyclerView) screen.findViewById(R.id.fans_recyclerview)).getAdapter();

        waitFor(() -> fans.getData().size() >= 1);
        String phone = MallServer.shared().users().get("2").get("username");
        // The phone is masked to its first three and last four digits; an 11-digit 13912345678
        // gives 139****5678.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), ((FanModel) fans.getData().get(0)).getPhone());
    }
}
