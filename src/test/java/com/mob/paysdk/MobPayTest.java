/*
 * Exercises MobPay's WeChat payment path under Robolectric against a local PayServer, which
 * serve() starts with a list of offered channels and points to through the mobpay.server property.
 * Each payment brings up a MobUIShell activity, which the test builds from the started intent.
 * Where WeChat is needed, installWeChat adds a signed com.tencent.mm package, and weChatAnswers
 * sends a PayResp through the OpenSDK's MMessageActV2 and runs the delivered intent in
 * PaymentActivity. onPayEnd stores the final PayResult in ended, which tests poll with await. The
 * expected codes cover success, a missing channel, missing WeChat, unpaid, failed, server refusals
 * and local failures.
 */
package com.mob.paysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;

import com.mob.paysdk.beans.ConfigData;
import com.mob.paysdk.beans.TicketData;
import com.mob.paysdk.utils.PayUtils;
import com.mob.tools.MobUIShell;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.PayServer;

@RunWith(RobolectricTestRunner.class)
public class MobPayTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private PayServer server;
    private Application app;
    /**
     * Holds the last PayResult. Tests reset it to null before another payment so await waits for
     * the new one.
     */
    private final AtomicReference<PayResult> ended = new AtomicReference<>();

    /**
     * onWillPay returns false every time and does nothing else.
     */
    private final OnPayListener<Order> listener = new OnPayListener<Order>() {
        @Override
        public boolean onWillPay(String ticketId, Order order, MobPayAPI api) {
            return false;
        }

        @Override
        public void onPayEnd(PayResult result, Order order, MobPayAPI api) {
            ended.set(result);
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("mobpay.server");
    }

    /**
     * Each call gets a fresh pay.txt in the temporary folder. The channel numbers are those the
     * server's config offers, so serve() with none offers no channel.
     */
    private void serve(int... channels) throws Exception {
        server = new PayServer(folder.newFile("pay.txt"), channels);
        server.start();
        System.setProperty("mobpay.server", server.url());
    }

    private static PayOrder order(int amount) {
        PayOrder order = new PayOrder();
        // nanoTime keeps order numbers distinct within one test, where several orders are paid in
        // a row.
        order.setOrderNo("NO-" + System.nanoTime());
        order.setAmount(amount);
        order.setSubject("会员");
        return order;
    }

    /**
     * Polls up to 400 times at 25 ms, about 10 s, idling the main looper each round. It returns
     * the first non-null value and fails otherwise.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        T got = value.get();
        for (int i = 0; i < 400 && got == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            got = value.get();
        }
        assertNotNull(got);
        return got;
    }

    /** The payment shows its shell; the system brings it up. */
    private ActivityController<MobUIShell> shellShown() throws InterruptedException {
        Intent shell = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(MobUIShell.class.getName(), shell.getComponent().getClassName());
        return Robolectric.buildActivity(MobUIShell.class, shell).setup();
    }

    /** A device with WeChat: its package, signed with the certificate the OpenSDK checks for. */
    private void installWeChat() throws Exception {
        // The certificate is read by reflection from the OpenSDK class that checks it. The package
        // is signed with it, and its metadata declares a pay-capable SDK version and a pay entry
        // class.
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[] {new Signature((String) certificate.get(null))};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.PAY_SUPPORTED_SDK_INT);
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        shadowOf(app.getPackageManager()).installPackage(wechat);
    }

    /** WeChat answers the pay request to the app's WXPayEntryActivity, as it does on a device. */
    private void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // On success errStr stays null; otherwise it carries the message the failure test later
        // expects as getErrorMessage.
        resp.errStr = errCode == 0 ? null : "支付失败";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.bundle = new Bundle();
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        resp.toBundle(args.bundle);
        MMessageActV2.send(app, args);
        // MMessageActV2.send starts an activity. That intent is taken and run in PaymentActivity
        // so the answer reaches the waiting payment.
        Intent answer = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(PaymentActivity.class, answer).setup();
    }

    /** Pays a new order through WeChat, which answers errCode while the shell waits behind it. */
    private void payAndAnswer(PayOrder order, int errCode) throws Exception {
        MobPay.getWXPayAPI().pay(order, listener);
        ActivityController<MobUIShell> shell = shellShown();
        // After the shell, the payment starts an activity in the com.tencent.mm package.
        Intent toWeChat = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // The shell is paused before the answer, as it is while WeChat is in front.
        shell.pause();
        weChatAnswers(errCode);
    }

    @Test
    public void payWithWeChatAbsentEndsWith1101() throws Exception {
        // Channel 22 is offered but no WeChat package is installed, so the payment ends with 1101.
        serve(22);
        MobPay.getWXPayAPI().pay(order(100), listener);
        shellShown();

        assertEquals(1101, await(ended::get).getCode());
    }

    @Test
    public void weChatAnswerReachesTheWaitingPayment() throws Exception {
        serve(22);
        installWeChat();
        // Pairs of WeChat errCode and the channel code doChannelPay must return: 0 gives 0, -2
        // gives 1200, -1 gives 1300.
        int[][] answers = {{0, 0}, {-2, 1200}, {-1, 1300}};
        for (int[] answer : answers) {
            final WXPayAPI api = MobPay.getWXPayAPI();
            final TicketData ticket = PayUtils.getTicket(order(100), 22);
            final AtomicReference<Integer> channelCode = new AtomicReference<>();
            final PayResult result = new PayResult();
            // doChannelPay blocks until WeChat answers, so it runs on its own thread while the
            // test drives the activities.
            new Thread(() -> channelCode.set(api.doChannelPay(order(100), null, ticket, result))).start();
            ActivityController<MobUIShell> shell = shellShown();
            await(() -> shadowOf(app).getNextStartedActivity());
            shell.pause();

            weChatAnswers(answer[0]);

            assertEquals(answer[1], (int) await(channelCode::get));
        }
    }

    @Test
    public void theListenerGetsWhatTheOrderQueryHolds() throws Exception {
        serve(22);
        installWeChat();

        PayOrder unpaid = order(100);
        // WeChat reports success, but the server's order query still holds the order unpaid, so
        // the listener gets 1200.
        payAndAnswer(unpaid, 0);
        assertEquals(1200, await(ended::get).getCode());

        ended.set(null);
        PayOrder paid = order(200);
        MobPay.getWXPayAPI().pay(paid, new OnPayListener<PayOrder>() {
            @Override
            public boolean onWillPay(String ticketId, PayOrder order, MobPayAPI api) {
                try {
                    // Marking the ticket paid on the server before WeChat is called makes the
                    // later order query report it paid, so the result is 0.
                    server.markPaid(ticketId);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                return false;
            }

            @Override
            public void onPayEnd(PayResult result, PayOrder order, MobPayAPI api) {
                ended.set(result);
            }
        });
        ActivityController<MobUIShell> shell = shellShown();
        await(() -> shadowOf(app).getNextStartedActivity());
        shell.pause();
        weChatAnswers(0);
        assertEquals(0, await(ended::get).getCode());

        ended.set(null);
        // A WeChat failure gives 1300. The PayResult carries WeChat's errCode as a string and its
        // errStr as the error message.
        payAndAnswer(order(300), -1);
        PayResult failed = await(ended::get);
        assertEquals(1300, failed.getCode());
        assertEquals("-1", failed.getErrorCode());
        assertEquals("支付失败", failed.getErrorMessage());
    }

    @Test
    public void aChannelTheConfigLacksGives1100() throws Exception {
        // A config without channel 22 ends the WeChat payment with 1100 before any activity
        // starts.
        serve();
        MobPay.getWXPayAPI().pay(order(100), listener);

        assertEquals(1100, await(ended::get).getCode());
    }

    @Test
    public void aRefusedTicketReportsTheServersCodeAndMessage() throws Exception {
        serve(22);
        // Amount 0 is refused by the server, and its code and message pass through unchanged. An
        // unknown ticet id gets the server's 4004.
        MobPay.getWXPayAPI().pay(order(0), listener);
        PayResult refused = await(ended::get);
        assertEquals(4001, refused.getCode());
        assertEquals("订单信息不完整", refused.getMessage());

        ended.set(null);
        MobPay.getWXPayAPI().pay(new TicketOrder("no-such-ticket"), listener);
        PayResult unknown = await(ended::get);
        assertEquals(4004, unknown.getCode());
        assertEquals("票据不存在", unknown.getMessage());
    }

    @Test
    public void anUnreachableServiceReportsTheFailure() throws Exception {
        serve(22);
        // The server is stopped before paying, so the request fails and the result is -1 with a
        // non-empty message.
        server.stop();
        MobPay.getWXPayAPI().pay(order(100), listener);

        PayResult failed = await(ended::get);
        assertEquals(-1, failed.getCode());
        assertTrue(failed.getMessage().length() > 0);
    }

    @Test
    public void aFailureInThePayFlowStillEndsThePayment() throws Exception {
        serve(22);
        // An exception thrown by onWillPay still reaches onPayEnd, as code -1 with the exception's
        // message.
        MobPay.getWXPayAPI().pay(order(100), new OnPayListener<PayOrder>() {
            @Override
            public boolean onWillPay(String ticketId, PayOrder order, MobPayAPI api) {
                throw new IllegalStateException("app failed");
            }

            @Override
            public void onPayEnd(PayResult result, PayOrder order, MobPayAPI api) {
                ended.set(result);
            }
        });
        PayResult failed = await(ended::get);
        assertEquals(-1, failed.getCode());
        assertEquals("app failed", failed.getMessage());
    }
}
