/*
 * Tests the membership purchase screen against the shared MallServer and a PayServer that each
 * test starts on a fresh temporary file. The PayServer's URL reaches the payment SDK through the
 * mobpay.server system property. Every test calls open() first: it signs in user 4, starts the pay
 * service and waits for the price of 99 to show. payAndWeChatAnswers replays the handoff the app
 * would see. The screen starts the SDK's MobUIShell, the shell starts an activity in the WeChat
 * package, and a success response built here is sent back to the app's WXPayEntryActivity.
 * tearDown stops the pay service after each test.
 */
package com.soltarel.www.ui.activity;

import static com.soltarel.www.ui.activity.product.ProductPagesTest.click;
import static com.soltarel.www.ui.activity.product.ProductPagesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mob.paysdk.PaymentActivity;
import com.mob.tools.MobUIShell;
import com.selnono.ugo.R;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.utils.SharePreUtils;
import com.soltarel.www.utils.UserUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.MallServer;
import standin.PayServer;

@RunWith(RobolectricTestRunner.class)
public class MemberRechargeTest {
    /**
     * TemporaryFolder gives each test a new file for the pay service and removes it after the
     * test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private PayServer pay;
    private Application app;

    @After
    public void tearDown() {
        // Stops the pay service that open() started, so the next test begins with a new one.
        pay.stop();
    }

    private MallServer mall;

    private MemberRechargeActivity open() throws Exception {
        mall = MallServer.shared();
        // The property is set before the screen is built, so the payment flow started from the
        // screen uses this test's service.
        pay = (PayServer) new PayServer(folder.newFile("pay.txt"), 22).start();
        System.setProperty("mobpay.server", pay.url());
        app = RuntimeEnvironment.getApplication();
        // user 4 buys membership here and in no other test
        UserUtils.updateUserInfo(app, new Gson().fromJson(new Gson().toJson(mall.users().get("4")), UserModel.class));
        SharePreUtils.put(app, "is_login", true);
        MemberRechargeActivity screen = Robolectric.buildActivity(MemberRechargeActivity.class).setup().get();
        TextView amount = screen.findViewById(R.id.txt_payment_amount);
        // 99 is the amount for the starting number of years; its appearance shows the screen has
        // its price data.
        waitFor(() -> "99".equals(amount.getText().toString()));
        return screen;
    }

    /** Pays with WeChat, which answers success; the test may mark the ticket paid at the service first. */
    private void payAndWeChatAnswers(MemberRechargeActivity screen, boolean markPaid) throws Exception {
        // The pay button starts MobUIShell. Building that shell from the recorded intent runs it
        // as the system would, and it then starts an activity in the WeChat package.
        click(screen, R.id.btn_pay);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        ActivityController<MobUIShell> shell = Robolectric.buildActivity(MobUIShell.class, shadowOf(app).getNextStartedActivity()).setup();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // When markPaid is false, the ticket stays unpaid even though WeChat answers success. The
        // first half of the second test checks exactly that case.
        if (markPaid) {
            List<Map<String, String>> tickets = pay.records("ticket");
            pay.markPaid(tickets.get(tickets.size() - 1).get("ticketId"));
        }
        // Pausing the shell matches the app going into the background while WeChat is in front.
        shell.pause();
        // errCode 0 is the WeChat SDK's success code. The response is written into the bundle with
        // the token key and delivered to the app's WXPayEntryActivity through MMessageActV2, as
        // WeChat itself would send it.
        PayResp resp = new PayResp();
        resp.errCode = 0;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.bundle = new Bundle();
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        resp.toBundle(args.bundle);
        MMessageActV2.send(app, args);
        // The intent started after the response is built as the SDK's PaymentActivity, so the
        // payment result is handled to its end.
        Robolectric.buildActivity(PaymentActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    @Test
    public void yearsSetTheAmountWithinBoundsAndWeChatAbsentEndsNotInstalled() throws Exception {
        MemberRechargeActivity screen = open();
        // Decreasing leaves the number of years at 1. Increasing then gives two years at 99 each,
        // which is 198.
        click(screen, R.id.img_decrease);
        assertEquals("1", ((TextView) screen.findViewById(R.id.txt_number)).getText().toString());
        click(screen, R.id.img_increase);
        assertEquals("198", ((TextView) screen.findViewById(R.id.txt_payment_amount)).getText().toString());

        // The shadow package manager has no Alipay package, so paying that way stops at once with
        // the not-installed toast, and no wait is needed.
        click(screen, R.id.ll_alipay);
        click(screen, R.id.btn_pay);
        assertEquals("未安装支付宝", ShadowToast.getTextOfLatestToast());

        // WeChat is not installed either. That answer only comes after the shell activity runs, so
        // this toast is waited for.
        click(screen, R.id.ll_wechat);
        click(screen, R.id.btn_pay);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Robolectric.buildActivity(MobUIShell.class, shadowOf(app).getNextStartedActivity()).setup();
        waitFor(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The level the member page shows. */
    private String level() throws Exception {
        // Each call builds a new MemberActivity, so the level shown is fetched from the mall at
        // that moment.
        TextView level = Robolectric.buildActivity(MemberActivity.class).setup().get().findViewById(R.id.txt_level_name);
        waitFor(() -> level.getText().length() > 0);
        return level.getText().toString();
    }

    @Test
    public void anUnpaidOrderIsNotReportedPaidAndOneMarkedPaidMakesAMemberOnceTheMallHearsOfIt() throws Exception {
        MemberRechargeActivity screen = open();
        // The fake WeChat package is signed with the SDK's own WX_APP_SIGNATURE constant, read by
        // reflection, so that the SDK accepts the package as WeChat.
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[] {new Signature((String) certificate.get(null))};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new Bundle();
        // The metadata gives a pay-capable SDK version and the pay entry class name, both read
        // from the installed package.
        wechat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.PAY_SUPPORTED_SDK_INT);
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        shadowOf(app.getPackageManager()).installPackage(wechat);

        // First pass: WeChat answers success, but the ticket was never marked paid, so the app
        // reports the payment as not finished and the level stays 普通会员.
        payAndWeChatAnswers(screen, false);
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("普通会员", level());

        // Second pass, for two years, with the ticket marked paid before WeChat answers.
        click(screen, R.id.img_increase);
        payAndWeChatAnswers(screen, true);
        waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // the app paid the mall's own upgrade order, for two years; the payment's notice reaches the mall
        List<Map<String, String>> tickets = pay.records("ticket");
        Map<String, String> ticket = tickets.get(tickets.size() - 1);
        List<Map<String, String>> orders = mall.upgradeOrders();
        // The ticket must pay the newest upgrade order the mall created. Its amount of 19800 is
        // 198.00 written in hundredths.
        assertEquals(orders.get(orders.size() - 1).get("orderId"), ticket.get("orderNo"));
        assertEquals("19800", ticket.get("amount"));
        // The level only changes to VIP after the mall is told that the order is paid.
        mall.markUpgradePaid(ticket.get("orderNo"));
        assertEquals("VIP会员", level());
    }
}
