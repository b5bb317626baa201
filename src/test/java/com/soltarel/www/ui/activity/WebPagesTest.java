/*
 * Checks the app's web screens under Robolectric. Most are started through IntentUtils as the app
 * starts them and then built from the intent that call recorded. browse() is the shared check for
 * screens that have back, refresh and close buttons; it reads the go-back and reload counters of
 * ShadowWebView. Other tests cover a pull gesture that reloads the page, back with no history
 * closing the screen, the guide page choosing its URL from its bundle, and agreement text fetched
 * from the mall.
 */
package com.soltarel.www.ui.activity;

import static com.soltarel.www.ui.activity.product.ProductPagesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.selnono.ugo.R;
import com.selnono.ugo.activity.WebActivity;
import com.soltarel.www.test.NewUserGuideActivity;
import com.soltarel.www.test.RegistrationAgreementActivity;
import com.soltarel.www.ui.activity.product.WebViewPddDetailsActivity;
import com.soltarel.www.utils.IntentUtils;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import standin.MallServer;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private static final String LINK = "https://shop.example/page.html";
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Called only so the shared mall service exists before any screen loads; the value it
        // returns is not needed here.
        MallServer.shared();
        app = RuntimeEnvironment.getApplication();
    }

    /** Starts the screen as the app does, with its bundle, and opens it as the system would. */
    private <T extends Activity> T open(Class<T> screen, Bundle bundle) {
        // goActivity only records the intent on the shadow application. getNextStartedActivity
        // takes it off, so each start is paired with exactly one take.
        IntentUtils.get().goActivity(app, screen, bundle);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Bundle link(String link) {
        Bundle bundle = new Bundle();
        // Screens built with link() read their URL from the link key.
        bundle.putString("link", link);
        return bundle;
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page loads its link; after a followed link, back goes a page back; refresh reloads; close closes. */
    private static void browse(Activity screen, WebView web, String link) {
        ShadowWebView page = shadowOf(web);
        assertEquals(link, page.getLastLoadedUrl());
        // Loading a second URL and setting canGoBack stands for a followed link. Back must then
        // call goBack once and leave the screen open instead of finishing it.
        web.loadUrl(link + "?next=1");
        page.setCanGoBack(true);
        click(screen, R.id.img_back);
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(screen.isFinishing());
        // Reloads are counted relative to the value before the click, because a screen may have
        // reloaded already, as the pull test does.
        int reloads = page.getReloadInvocations();
        click(screen, R.id.img_refresh);
        assertEquals(reloads + 1, page.getReloadInvocations());
        click(screen, R.id.img_close);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void webViewActivityLoadsTheUpgradePageGoesBackReloadsAndCloses() {
        Bundle bundle = link("https://api.mall.example/mall/app/upgrade/pay?orderId=7");
        bundle.putInt("type", 1);
        WebViewActivity screen = open(WebViewActivity.class, bundle);

        browse(screen, screen.findViewById(R.id.webView), "https://api.mall.example/mall/app/upgrade/pay?orderId=7");
    }

    @Test
    public void xWebViewActivityBrowsesAndReloadsOnAPull() {
        XWebViewActivity screen = open(XWebViewActivity.class, link(LINK));
        // mWebView is the SDK web view; getView() returns the Android WebView behind it, which the
        // shadow can inspect.
        WebView web = screen.mWebView.getView();
        View pulled = screen.findViewById(R.id.smarkLayout);
        // The refresh layout needs bounds before it handles touches. The pointer goes down at
        // y=100 and moves to y=400, a 300-pixel pull that is enough to trigger one reload.
        pulled.layout(0, 0, 480, 800);
        long now = SystemClock.uptimeMillis();
        pulled.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 240, 100, 0));
        pulled.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 240, 200, 0));
        pulled.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 240, 400, 0));
        pulled.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 240, 400, 0));
        assertEquals(1, shadowOf(web).getReloadInvocations());

        browse(screen, web, LINK);
    }

    @Test
    public void pddDetailsLoadsThePromotionLinkAndBackWithoutHistoryCloses() {
        Bundle bundle = link(LINK);
        bundle.putString("jd_pid", "1_2_3");
        WebViewPddDetailsActivity screen = open(WebViewPddDetailsActivity.class, bundle);
        assertEquals(LINK, shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl());

        // No history was set, so back closes the screen instead of stepping back.
        click(screen, R.id.img_back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void newUserGuideLoadsTheGuideOrTheRegistrationUrl() {
        // With no bundle the guide screen loads its fixed guide URL under the 新手指引 title. With a
        // register value it loads that URL under the 注册协议 title.
        NewUserGuideActivity guide = open(NewUserGuideActivity.class, null);
        assertEquals("新手指引", ((TextView) guide.findViewById(R.id.tv_title)).getText().toString());
        WebView guidePage = ((com.tencent.smtt.sdk.WebView) guide.findViewById(R.id.webView)).getView();
        assertEquals("https://app-guide.example/app/jc.html", shadowOf(guidePage).getLastLoadedUrl());

        Bundle bundle = new Bundle();
        bundle.putString("register", LINK);
        NewUserGuideActivity register = open(NewUserGuideActivity.class, bundle);
        assertEquals("注册协议", ((TextView) register.findViewById(R.id.tv_title)).getText().toString());
        WebView registerPage = ((com.tencent.smtt.sdk.WebView) register.findViewById(R.id.webView)).getView();
        assertEquals(LINK, shadowOf(registerPage).getLastLoadedUrl());
    }

    @Test
    public void registrationAgreementShowsTheServersTextWithTheAppName() throws Exception {
        RegistrationAgreementActivity screen = open(RegistrationAgreementActivity.class, null);
        TextView content = screen.findViewById(R.id.tv_content);

        // The text arrives from the mall asynchronously. It must begin with a greeting that
        // contains the app name and must contain no ***.
        waitFor(() -> content.getText().length() > 0);
        assertTrue(content.getText().toString().startsWith("欢迎使用" + app.getString(R.string.app_name) + "。"));
        assertFalse(content.getText().toString().contains("***"));
    }

    @Test
    public void webActivityLoadsTheRoutedUrlAndGoesBackAPage() {
        // WebActivity is built straight from an intent with url and login extras instead of
        // through IntentUtils.
        Intent intent = new Intent(app, WebActivity.class).putExtra("url", LINK).putExtra("login", "true");
        WebActivity screen = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The first child of the content view is the SDK web view, and getView() gives the Android
        // WebView the shadow reads.
        WebView web = ((com.tencent.smtt.sdk.WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getView();
        assertEquals(LINK, shadowOf(web).getLastLoadedUrl());

        // With history, goBack steps the web view back. Without history, the same call finishes
        // the screen.
        shadowOf(web).setCanGoBack(true);
        screen.goBack();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        shadowOf(web).setCanGoBack(false);
        screen.goBack();
        assertTrue(screen.isFinishing());
    }
}
