/*
 * Drives the SDK entry in Robolectric. startByjSdk launches CommonWebActivity, and the tests then
 * call its JsBridge the way the H5 page would, while local servers record issued passwords, logins
 * and analytics events to files. setUp starts those servers once per process, signs in user U1 and
 * makes a secure, enrolled fingerprint sensor available. Each test calls enter() first so that
 * page and bridge are set. The fingerprint helpers keep a fixed order: bridge call, wait for the
 * FingerprintDialog, then succeed or fail on the shadow fingerprint manager. Every answer to the
 * page is read back as the last JavaScript the WebView evaluated.
 */
package com.selnono.bcash.activity;

import static com.soltarel.www.ui.activity.product.ProductPagesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.Gson;
import com.selnono.bcash.tool.CommonPreference;
import com.selnono.bcash.view.FingerprintDialog;
import com.selnono.ugo.engine.tools.ByjSdkTool;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.utils.UserUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import standin.AnalyticsServer;
import standin.AndroidKeyStoreProvider;
import standin.ByjServer;
import standin.ProfileServer;

@RunWith(RobolectricTestRunner.class)
public class ByjSdkTest {
    // The SDK keeps its analytics client and preference stores for the life of the process, so the
    // stand-ins live as long.
    private static ByjServer byj;
    private static AnalyticsServer analytics;

    private Application app;
    /**
     * Set by enter(), so any test that uses page, bridge or lastPageCall must call enter() first,
     * or it fails with a NullPointerException.
     */
    private CommonWebActivity page;
    private CommonWebActivity.JsBridge bridge;
    private ShadowFingerprintManager fingerprint;

    @Before
    public void setUp() throws Exception {
        // The null check starts the servers only on the first test in the JVM. Later tests reuse
        // them and their record files, which is why enrol and the login test read the last record
        // rather than the first.
        if (byj == null) {
            File data = Files.createTempDirectory("byj").toFile();
            byj = (ByjServer) new ByjServer(new File(data, "byj.txt")).start();
            analytics = (AnalyticsServer) new AnalyticsServer(new File(data, "events.txt")).start();
            ProfileServer profile = (ProfileServer) new ProfileServer(new File(data, "profiles.txt")).start();
            // The first test checks that the entry URL begins with byj.url(), which shows the SDK
            // builds its host from this property; the properties are set before any test reaches
            // enter().
            System.setProperty("byj.server", byj.url());
            System.setProperty("byj.analytics.server", analytics.url());
            System.setProperty("lorreren.server", profile.url());
            // Done inside the once-only block, like the servers, because a provider installed here
            // stays registered for the rest of the process.
            AndroidKeyStoreProvider.install();
        }
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.INTERNET");
        // The entry intent's exterUserNo, phone and name extras come from this model, as the first
        // test checks.
        UserUtils.updateUserInfo(app, new Gson().fromJson(
                "{\"id\":\"U1\",\"username\":\"13800000000\",\"real_name\":\"张三\"}", UserModel.class));

        // Robolectric gives each test a fresh application, so all four fingerprint conditions are
        // set on every run: the feature, a secure keyguard, detected hardware and one enrolled
        // finger.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        fingerprint = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprint.setIsHardwareDetected(true);
        fingerprint.setDefaultFingerprints(1);
    }

    /** Enters the SDK as the app does and opens the page it asks for. */
    private Intent enter() {
        ByjSdkTool.startByjSdk(app);
        // startByjSdk only records the launch on the application shadow; this pops that intent so
        // it can be built into a real activity.
        Intent intent = shadowOf(app).getNextStartedActivity();
        page = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        // The bridge is taken from the WebView's registered JavaScript interfaces under JS_NAME,
        // the same object the page script would reach.
        bridge = (CommonWebActivity.JsBridge) shadowOf(page.webView).getJavascriptInterface(CommonWebActivity.JS_NAME);
        return intent;
    }

    /**
     * Returns the whole call, callback name included, for example onEnrol({"code":0}); the tests
     * strip the name and brackets when they need the JSON.
     */
    private String lastPageCall() {
        return shadowOf(page.webView).getLastEvaluatedJavascript();
    }

    /**
     * False until the SDK shows its prompt, so waitFor can poll on it; any other dialog type also
     * counts as not showing.
     */
    private static boolean promptShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof FingerprintDialog && dialog.isShowing();
    }

    /** The page stores the user and enrols; the server issues the password and the finger matches. */
    private String enrol(String userNo) throws Exception {
        bridge.setStorage("userNo", userNo);
        bridge.enrollFingerprint("init-" + userNo, "请验证指纹", null, "onEnrol");
        waitFor(ByjSdkTest::promptShowing);
        fingerprint.authenticationSucceeds();
        // Idling the main looper lets the success callback and the page call run before the server
        // records are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Map<String, String>> issued = byj.records("password");
        // Takes the newest issued password, because records from earlier tests stay in the same
        // file.
        return issued.get(issued.size() - 1).get("password");
    }

    private void loginWithMatch() throws Exception {
        bridge.loginWithFingerprint("请验证指纹", null, "onLogin");
        waitFor(ByjSdkTest::promptShowing);
        fingerprint.authenticationSucceeds();
        // Login answers only after a round trip to the server, so the helper waits for the onLogin
        // call instead of idling the looper once.
        waitFor(() -> lastPageCall().startsWith("onLogin("));
    }

    @Test
    public void enterOpensTheWebContainerWithTheEntryParameters() {
        Intent intent = enter();

        assertEquals(CommonWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("YOUR_TRADER_SRC", intent.getStringExtra("traderSrc"));
        assertEquals("U1", intent.getStringExtra("exterUserNo"));
        assertEquals("13800000000", intent.getStringExtra("phone"));
        assertEquals("张三", intent.getStringExtra("nameUser"));
        Uri url = Uri.parse(intent.getStringExtra("url"));
        // clearQuery drops the parameters so the base page can be compared on its own; exterUserNo
        // is then checked inside the query.
        assertEquals(byj.url() + "/h5/index.html", url.buildUpon().clearQuery().build().toString());
        assertEquals("U1", url.getQueryParameter("exterUserNo"));
        // The WebView loaded exactly the url extra, parameters included.
        assertEquals(intent.getStringExtra("url"), shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void enrolmentStoresTheIssuedPasswordEncryptedForTheUser() throws Exception {
        enter();
        String password = enrol("enrol-user");

        assertEquals("onEnrol({\"code\":0})", lastPageCall());
        assertEquals("enrol-user", bridge.getStorage("userNo"));
        assertTrue(bridge.hasStoredPassword());
        // The stored value is read back under the user number; .first is the first element of the
        // pair that load returns.
        String stored = CommonPreference.getInstance(app).load("enrol-user").first;
        assertNotEquals(password, stored);
        // Neither equal to the issued password nor containing it, so the plain password is not
        // kept as it came from the server.
        assertFalse(stored.contains(password));
    }

    @Test
    public void fingerprintLoginSendsThePasswordAndHandsTheAnswerToThePage() throws Exception {
        enter();
        enrol("login-user");
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        shadowOf(app.getPackageManager()).installPackage(installed);

        loginWithMatch();

        List<Map<String, String>> logins = byj.records("login");
        Map<String, String> login = logins.get(logins.size() - 1);
        assertEquals("init-login-user", login.get("init"));
        // Takes the text between "onLogin(" and the final ")". For onLogin({"code":0,"data":"t"})
        // that leaves {"code":0,"data":"t"}, whose data must equal the token the server recorded
        // for this login.
        JSONObject result = new JSONObject(lastPageCall().substring("onLogin(".length(), lastPageCall().length() - 1));
        assertEquals(0, result.getInt("code"));
        assertEquals(login.get("token"), result.getString("data"));
    }

    @Test
    public void aPasswordTheServerNoLongerHoldsDropsTheStoredCredential() throws Exception {
        enter();
        enrol("stale-user");
        // the user enrols on another page: the server issues a newer password
        bridge.enrollFingerprint("init-stale-user", "请验证指纹", null, "onEnrolAgain");
        waitFor(ByjSdkTest::promptShowing);
        // Cancelling the prompt leaves the device holding the first password while the server has
        // moved on to a newer one.
        ShadowDialog.getLatestDialog().findViewById(com.selnono.bcash.R.id.byj_fingerprint_cancel).performClick();

        loginWithMatch();

        JSONObject result = new JSONObject(lastPageCall().substring("onLogin(".length(), lastPageCall().length() - 1));
        // The page receives code -1 with the server's own code "10071" nested in data, and the SDK
        // also drops the stored password and shows a toast.
        assertEquals(-1, result.getInt("code"));
        assertEquals("10071", result.getJSONObject("data").getString("code"));
        assertFalse(bridge.hasStoredPassword());
        assertEquals("指纹登录已失效，请重新开通", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedMatchReportsMinusSix() throws Exception {
        enter();
        enrol("miss-user");
        bridge.loginWithFingerprint("请验证指纹", null, "onLogin");
        waitFor(ByjSdkTest::promptShowing);

        fingerprint.authenticationFails();
        shadowOf(Looper.getMainLooper()).idle();

        // A failed match answers at once with code -6, and the prompt stays open instead of
        // closing.
        assertEquals("onLogin({\"code\":-6,\"data\":{\"code\":\"0\"}})", lastPageCall());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aTrackedEventReachesTheAnalyticsServerWithTheSuperProperties() throws Exception {
        enter();
        // login sets the distinct_id the event is sent with, so it runs before trackEvent.
        bridge.login("U1");
        bridge.trackEvent("loan_click", "{\"amount\":500}");

        // The upload is asynchronous, and reading records may throw before anything has been
        // written, so an exception counts as not yet arrived and the wait goes on.
        waitFor(() -> {
            try {
                return !analytics.records("event").isEmpty();
            } catch (Exception e) {
                return false;
            }
        });
        Map<String, String> event = analytics.records("event").get(0);
        assertEquals("production", event.get("project"));
        // Every tracked event is sent under one event name; the page's own name goes into
        // properties as _event, beside the app-wide appname and bundleid and the page's amount.
        assertEquals("byjappevents", event.get("event"));
        assertEquals("U1", event.get("distinct_id"));
        JSONObject properties = new JSONObject(event.get("properties"));
        assertEquals("贝用金", properties.getString("appname"));
        assertEquals("com.selnono.ugo", properties.getString("bundleid"));
        assertEquals("loan_click", properties.getString("_event"));
        assertEquals(500, properties.getInt("amount"));
    }

    @Test
    public void routesOpenTheInjectorAndWebPagesWithTheirParameters() {
        enter();

        // Routes take the form target#Q#query. The URL-encoded title is decoded before it becomes
        // an extra, giving 借款.
        bridge.route("native://injector#Q#title=%E5%80%9F%E6%AC%BE");
        Intent injector = shadowOf(page).getNextStartedActivity();
        assertEquals(InjectedWebActivity.class.getName(), injector.getComponent().getClassName());
        assertEquals("借款", injector.getStringExtra("title"));

        bridge.route("https://h5.example/help#Q#from=byj");
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        // The #Q# suffix is cut from the URL, and each key=value pair becomes a string extra of
        // its own.
        assertEquals("https://h5.example/help", web.getStringExtra("url"));
        assertEquals("byj", web.getStringExtra("from"));

        bridge.route("https://h5.example/help#Q#login=true");
        assertEquals(CommonWebActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // A key without a value makes parsing fail: nothing opens and the error toast appears.
        bridge.route("https://h5.example/help#Q#from&to=byj");
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals("路由解析异常", ShadowToast.getTextOfLatestToast());
        // The toast is reset so the unknown-route check below cannot pass on the toast left over
        // from the previous route.
        ShadowToast.reset();

        bridge.route("native://unknown");
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals("路由解析异常", ShadowToast.getTextOfLatestToast());
    }
}
