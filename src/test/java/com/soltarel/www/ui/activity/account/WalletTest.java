/*
 * Tests the wallet screens as user 1 of the shared mall service: the balance page's figures, the
 * paged income bill, and withdrawing after an Alipay account is bound. Every screen is started
 * through IntentUtils and built from the intent that call recorded. balance() opens a new balance
 * screen each time and parses its text into a BigDecimal, so amounts before and after a withdrawal
 * compare exactly.
 */
package com.soltarel.www.ui.activity.account;

import static com.soltarel.www.ui.activity.product.ProductPagesTest.click;
import static com.soltarel.www.ui.activity.product.ProductPagesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selnono.ugo.R;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.ui.activity.person.MyAliPayActivity;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.SharePreUtils;
import com.soltarel.www.utils.UserUtils;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.MallServer;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        MallServer mall = MallServer.shared();
        app = RuntimeEnvironment.getApplication();
        // Stores user 1, taken from the mall through Gson, and sets the login flag, so each screen
        // opens signed in.
        UserUtils.updateUserInfo(app, new Gson().fromJson(new Gson().toJson(mall.users().get("1")), UserModel.class));
        SharePreUtils.put(app, "is_login", true);
    }

    private <T extends Activity> T open(Class<T> screen) {
        IntentUtils.get().goActivity(app, screen);
        // getNextStartedActivity takes the intent goActivity just recorded, keeping starts and
        // builds paired one to one.
        return Robolectric.buildActivity(screen, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private BigDecimal balance() throws Exception {
        BanlanceActivity wallet = open(BanlanceActivity.class);
        // The balance field is empty until the mall answers. After that it must hold a plain
        // decimal, since new BigDecimal throws on any other text.
        waitFor(() -> !text(wallet, R.id.txt_balance).isEmpty());
        return new BigDecimal(text(wallet, R.id.txt_balance));
    }

    @Test
    public void walletShowsTheFigures() throws Exception {
        BanlanceActivity wallet = open(BanlanceActivity.class);
        waitFor(() -> !text(wallet, R.id.txt_total_income).isEmpty());
        // The income and pending figures come from user 1's data in the mall, and the surplus
        // figure must equal the balance.
        assertEquals("166.00", text(wallet, R.id.txt_total_income));
        assertEquals("15.20", text(wallet, R.id.txt_wait_commission));
        assertEquals(text(wallet, R.id.txt_balance), text(wallet, R.id.txt_surplus_money));
    }

    @Test
    public void billListsTwoPagesAndTheTotal() throws Exception {
        IncomeDetailsActivity bill = open(IncomeDetailsActivity.class);
        RecyclerView list = bill.findViewById(R.id.recycler_view);
        // More than four rows means the first page has arrived.
        waitFor(() -> list.getAdapter().getItemCount() > 4);
        assertEquals("166.00", text(bill, R.id.txt_total_income));
        // the end of the list asks for the second page
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Laying the list out at full height shows its end, and the data grows to six items once
        // the next page is appended.
        waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().size() == 6);
    }

    @Test
    public void withdrawingLowersTheBalanceAndTooMuchOrNothingIsRefused() throws Exception {
        // An Alipay account is bound first. The unbind row becoming visible shows that the save
        // reached the mall.
        MyAliPayActivity alipay = open(MyAliPayActivity.class);
        ((TextView) alipay.findViewById(R.id.edit_id)).setText("pay@example.com");
        ((TextView) alipay.findViewById(R.id.edit_name)).setText("优购小助手");
        click(alipay, R.id.btn_save);
        waitFor(() -> alipay.findViewById(R.id.ll_unbind).getVisibility() == View.VISIBLE);
        BigDecimal before = balance();

        ApplyActivity withdraw = open(ApplyActivity.class);
        // An empty amount is refused on the screen without waiting, so the toast is checked at
        // once.
        click(withdraw, R.id.btn_withdraw);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        ((TextView) withdraw.findViewById(R.id.txt_money)).setText(before.add(BigDecimal.ONE).toPlainString());
        click(withdraw, R.id.btn_withdraw);
        // One more than the balance is refused only after asynchronous work, so this toast is
        // waited for.
        waitFor(() -> "提现金额超出可提现余额".equals(ShadowToast.getTextOfLatestToast()));

        ((TextView) withdraw.findViewById(R.id.txt_money)).setText("20");
        click(withdraw, R.id.btn_withdraw);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("提现成功"));
        // BigDecimal.equals also compares scale. Subtracting 20 keeps the two decimals of the
        // balance text, so 100.00 before gives 80.00 after, which matches the value read back.
        assertEquals(before.subtract(new BigDecimal("20")), balance());
    }
}
