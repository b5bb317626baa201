/*
 * Robolectric tests of the order, new-order and skill screens for fixture users signed in through
 * signIn(). A non-member who opens orders is sent to the member page. After buyUpgrade, the orders
 * screen shows the member's commission and coupon money and keeps one fragment across recreation.
 * The new-order tabs list orders by state, and the skill tab shows a balance and opens its
 * screens.
 */
package com.soltarel.www.ui.fragment;

import static com.soltarel.www.ui.activity.product.ProductPagesTest.click;
import static com.soltarel.www.ui.activity.product.ProductPagesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.selnono.ugo.R;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.test.NewOrderFragment;
import com.soltarel.www.test.OrderActivity;
import com.soltarel.www.ui.activity.MemberActivity;
import com.soltarel.www.ui.activity.MemberRechargeActivity;
import com.soltarel.www.ui.activity.account.BanlanceActivity;
import com.soltarel.www.utils.SharePreUtils;
import com.soltarel.www.utils.UserUtils;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.MallServer;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private MallServer mall;
    private Application app;

    private void signIn(String id) throws Exception {
        mall = MallServer.shared();
        app = RuntimeEnvironment.getApplication();
        UserUtils.updateUserInfo(app, new Gson().fromJson(new Gson().toJson(mall.users().get(id)), UserModel.class));
        SharePreUtils.put(app, "is_login", true);
    }

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** The signed-in user buys the upgrade on the member page, and the payment's notice (the test's call) makes them a member. */
    public static void buyUpgrade(MallServer mall, Application app) throws Exception {
        // Earlier started activities are cleared so that the wait below sees only the one the
        // upgrade tap launches, which is then taken off the queue.
        shadowOf(app).clearNextStartedActivities();
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class).setup().get();
        member.findViewById(R.id.btn_upgrade).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        shadowOf(app).getNextStartedActivity();
        // The last upgrade order in the list is the one marked paid. If there is no order at all,
        // get(-1) throws IndexOutOfBoundsException.
        List<Map<String, String>> orders = mall.upgradeOrders();
        mall.markUpgradePaid(orders.get(orders.size() - 1).get("orderId"));
    }

    @Test
    public void theOrderTabSendsANonMemberToMembershipAndShowsAMembersProfit() throws Exception {
        // no other test makes user 3 a member: it is one only once it buys the upgrade here
        signIn("3");
        // Opening the orders screen as a non-member should start MemberActivity.
        Robolectric.buildActivity(OrderActivity.class).setup();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MemberActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        buyUpgrade(mall, app);
        OrderActivity screen = Robolectric.buildActivity(OrderActivity.class).setup().get();
        TextView commission = screen.findViewById(R.id.txt_commission);
        // Once user 3 is a member, the header should show commission 7.80 and coupon money 26.00.
        waitFor(() -> "7.80".equals(commission.getText().toString()));
        assertEquals("26.00", ((TextView) screen.findViewById(R.id.txt_couponmoney)).getText().toString());

        // After recreate, only one fragment may sit in frame_container, so a restored fragment
        // plus a newly added one would fail this.
        OrderActivity recreated = Robolectric.buildActivity(OrderActivity.class).setup().recreate().get();
        assertEquals(1, recreated.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.frame_container).count());
    }

    @Test
    public void newOrderTabsListTheOrdersByState() throws Exception {
        signIn("1");
        // newInstance is called on a fresh NewOrderFragment, and its result is what gets hosted.
        FragmentActivity screen = host(new NewOrderFragment().newInstance("order"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<Fragment> tabs = screen.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments();
        // These are the expected rows per tab, in tab order. Each tab is marked visible before its
        // count is awaited.
        int[] expected = {4, 1, 2, 1};
        for (int i = 0; i < 4; i++) {
            Fragment tab = tabs.get(i);
            tab.setUserVisibleHint(true);
            int size = expected[i];
            waitFor(() -> ((BaseQuickAdapter) ((RecyclerView) tab.getView()).getAdapter()).getData().size() == size);
        }
    }

    @Test
    public void skillTabShowsTheBalanceAndOpensItsScreens() throws Exception {
        signIn("1");
        FragmentActivity screen = host(new SkillFragment());
        TextView balance = screen.findViewById(R.id.txt_balance);
        // The balance text is awaited as non-empty rather than checked for a particular value.
        waitFor(() -> balance.getText().length() > 0);

        click(screen, R.id.rl_balance);
        assertEquals(BanlanceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        click(screen, R.id.ll_recharge);
        assertEquals(MemberRechargeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
