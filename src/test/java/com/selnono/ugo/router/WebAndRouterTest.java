/*
 * Exercises the mall app's H5 tab (WebFragment), PowerfulRouter, the _dsbridge interface of
 * WebActivity and MemberActivity against the shared MallServer. signIn writes both a user and the
 * is_login flag; tests that need a signed-in user call it before anything else. h5Tab puts a
 * WebFragment into a new FragmentActivity and returns the platform WebView inside the SDK wrapper,
 * so its Robolectric shadow can be driven. tapLink plays a link tap through the WebViewClient: the
 * fragment asks the page for getItemId, the helper answers, and the looper is idled so whatever
 * that answer triggers runs.
 */
package com.selnono.ugo.router;

import static com.soltarel.www.ui.activity.product.ProductPagesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.selnono.ugo.R;
import com.selnono.ugo.activity.WebActivity;
import com.selnono.ugo.fragment.WebFragment;
import com.selnono.ugo.router.powerful.PowerfulRouter;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.ui.activity.MemberActivity;
import com.soltarel.www.ui.activity.WebViewActivity;
import com.soltarel.www.ui.activity.login.LoginActivity;
import com.soltarel.www.ui.activity.product.ProductDetailsActivity;
import com.soltarel.www.utils.SharePreUtils;
import com.soltarel.www.utils.UserUtils;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import standin.MallServer;

@RunWith(RobolectricTestRunner.class)
public class WebAndRouterTest {
    private MallServer mall;
    private Application app;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        // One server instance is shared by the whole process, so order lists grow across tests and
        // the member test reads the newest order.
        mall = MallServer.shared();
        app = RuntimeEnvironment.getApplication();
        // A plain activity used only as the context for route calls; activities it starts are read
        // from the application shadow.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private void signIn() {
        UserUtils.updateUserInfo(app, new Gson().fromJson(
                "{\"id\":\"1\",\"username\":\"13900000000\",\"token\":\"seed-token-1\",\"user_channel_id\":\"seed-channel-1\"}", UserModel.class));
        // The pay_upgrade test shows a route to the login screen before this runs, so the
        // signed-in check depends on this state.
        SharePreUtils.put(app, "is_login", true);
    }

    /** The H5 tab as MainActivity makes it for an "h5" nav entry. */
    private WebView h5Tab(String url) {
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its view exists when findViewById runs on the
        // next line.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WebFragment().newInstance(url)).commitNow();
        // getView unwraps the SDK WebView to the android.webkit view whose shadow records loads
        // and scripts.
        return ((com.tencent.smtt.sdk.WebView) main.findViewById(R.id.webView)).getView();
    }

    /** The user taps a link; the page answers getItemId with the given id. */
    private static void tapLink(WebView page, String link, String itemId) {
        ShadowWebView shadow = shadowOf(page);
        // true means the fragment handled the link itself instead of letting the WebView load it,
        // and the first thing it does is ask the page for the item id.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page, link));
        assertTrue(shadow.getLastEvaluatedJavascript().startsWith("javascript:getItemId("));
        // evaluateJavascript results arrive JSON-encoded, so the id is passed with its quotes, as
        // in "tb1001".
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(itemId);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void h5TabLoadsItsUrlSendsTelToTheSystemAndSaysWhenWeChatIsMissing() {
        signIn();
        WebView page = h5Tab("https://h5.mall.example/index.html");
        assertEquals("https://h5.mall.example/index.html", shadowOf(page).getLastLoadedUrl());
        // The app adds its own token to the end of the default user agent.
        assertTrue(page.getSettings().getUserAgentString().endsWith(" SampleCo/Mall"));

        // A tel: link goes to the system as ACTION_VIEW with the same URI and is started through
        // the application.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:10086");
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        // No activity handles the weixin: scheme under Robolectric, so the fragment shows the
        // not-installed toast instead.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "weixin://wap/pay?prepayid=1");
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTaobaoItemLinkOpensTheProduct() {
        signIn();
        WebView page = h5Tab("https://h5.mall.example/index.html");

        tapLink(page, "https://item.taobao.example/item.htm?id=tb1001", "\"tb1001\"");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("tb1001", opened.getBundleExtra("bundle").getString("item_id"));
    }

    @Test
    public void aJdPagesItemGoesToJdWithTheComputedLink() throws Exception {
        signIn();
        WebView page = h5Tab("https://h5.jd.example/list.html");
        // the page finished loading: the mall's script for it is loaded, and it marks the page as JD's
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://h5.jd.example/list.html");
        // The mall's script is injected through loadUrl as a javascript: URL, so the wait watches
        // the last loaded URL for it before the link is tapped.
        waitFor(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("javascript:window.getItemId"));

        tapLink(page, "https://item.jd.example/item?sku=jd2003", "\"jd2003\"");
        waitFor(() -> {
            // The product link is computed after a delay, so every poll moves the main looper
            // ahead 500 ms; peek leaves the intent in place for the read below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The computed link keeps the item's sku and adds the app's pid.
        assertEquals("https://union-click.jd.example/jdc?sku=jd2003&pid=ugo_1", opened.getDataString());
    }

    @Test
    public void aWebRouteOpensWebActivityWithItsParameters() throws Exception {
        // After #Q# comes URL-encoded JSON: entries of both param and param_android become string
        // extras, and the URL is cut at #Q#.
        String params = URLEncoder.encode("{\"param\":{\"from\":\"banner\"},\"param_android\":{\"title\":\"活动\"}}", "utf-8");
        PowerfulRouter.route(host, "https://h5.mall.example/event.html#Q#" + params);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://h5.mall.example/event.html", opened.getStringExtra("url"));
        assertEquals("banner", opened.getStringExtra("from"));
        assertEquals("活动", opened.getStringExtra("title"));
    }

    @Test
    public void payUpgradeNeedsASignedInUserAndAStringThatIsNoRouteIsRefused() {
        PowerfulRouter.route(host, "native://pay_upgrade");
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        signIn();
        PowerfulRouter.route(host, "native://pay_upgrade");
        assertEquals(MemberActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        PowerfulRouter.route(host, "pay_upgrade");
        assertEquals("路由解析异常", ShadowToast.getTextOfLatestToast());
        PowerfulRouter.route(host, "native://unknown");
        assertEquals("路由解析异常", ShadowToast.getTextOfLatestToast());
        // Resetting means the malformed-JSON check below can only pass on a toast of its own.
        ShadowToast.reset();
        PowerfulRouter.route(host, "native://pay_upgrade#Q#{\"param\":");
        assertEquals("路由解析异常", ShadowToast.getTextOfLatestToast());
        // Neither rejected string opened anything.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aPageInWebActivityRoutesGoesBackAndClosesThroughTheBridge() throws Exception {
        signIn();
        Intent intent = new Intent(app, WebActivity.class).putExtra("url", "https://h5.mall.example/event.html");
        WebActivity screen = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The activity's content view has the SDK WebView as its first child; getView again
        // unwraps the platform view.
        WebView page = ((com.tencent.smtt.sdk.WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getView();
        Object bridge = shadowOf(page).getJavascriptInterface("_dsbridge");
        // The bridge is reached by reflection through its call(method, argsJson) entry point, the
        // one the page's script uses, and answers with a JSON string that holds code and data.
        java.lang.reflect.Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);

        assertEquals("{\"code\":0,\"data\":\"1.0.0\"}", call.invoke(bridge, "getAppVersion", "{}"));
        call.invoke(bridge, "routeTo", "{\"data\":\"native://pay_upgrade\"}");
        assertEquals(MemberActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // With history present, goBack must step the WebView back once instead of closing the
        // page.
        shadowOf(page).setCanGoBack(true);
        call.invoke(bridge, "goBack", "{}");
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        call.invoke(bridge, "closePage", "{}");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void memberPageShowsTheLevelAndUpgradeOpensTheUnpaidOrdersPaymentPage() throws Exception {
        signIn();
        MemberActivity screen = Robolectric.buildActivity(MemberActivity.class).setup().get();
        android.widget.TextView level = screen.findViewById(R.id.txt_level_name);
        // The level name comes from the server, so the test waits for the text instead of reading
        // it at once.
        waitFor(() -> "普通会员".equals(level.getText().toString()));

        screen.findViewById(R.id.btn_upgrade).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        List<Map<String, String>> orders = mall.upgradeOrders();
        Map<String, String> order = orders.get(orders.size() - 1);
        assertEquals("0", order.get("paid"));
        // The upgrade click creates an unpaid order ("0"), and the payment page link is the server
        // URL, the pay path and that order's id.
        assertEquals(mall.url() + "/mall/app/upgrade/pay?orderId=" + order.get("orderId"), opened.getBundleExtra("bundle").getString("link"));
    }
}
