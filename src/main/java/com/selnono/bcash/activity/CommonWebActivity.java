/*
 * A WebView screen that loads the page named by the url extra and gives its scripts JsBridge under
 * the name BYJNative. Some bridge calls answer at once: storage and the fingerprint checks. Calls
 * that show dialogs or start screens are posted to the UI thread and report back later through
 * callPage, which runs the page function they name with the result. Back moves through the page
 * history before it leaves the screen.
 */
package com.selnono.bcash.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selnono.bcash.engine.FingerPrintHelper;
import com.selnono.bcash.engine.TraceTool;
import com.selnono.bcash.model.JsStorage;
import com.selnono.bcash.router.powerful.PowerfulRouter;
import com.selnono.bcash.tool.JsStoragePreference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's web container: loads the "url" extra and offers the page the native side through the
 * JavaScript object "BYJNative".
 */
public class CommonWebActivity extends BaseActivity {
    public static final String JS_NAME = "BYJNative";

    protected WebView webView;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        // JavaScript must be on for the bridge to be called at all, and DOM storage lets pages use
        // localStorage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of opening an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
        // The object is added before loadUrl so it already exists when the first page's scripts
        // run.
        webView.addJavascriptInterface(new JsBridge(), JS_NAME);
        String url = getIntent().getStringExtra("url");
        // With no url extra the screen stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    /**
     * Hands a result to the page's callback function of the given name.
     */
    void callPage(final String callback, final String result) {
        // callPage can be reached from any thread, but evaluateJavascript must run on the UI
        // thread. The isFinishing check skips pages whose screen is closing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    // The result is inserted as a raw JavaScript expression. For example, callback
                    // "onFinger" with result {"ok":true} runs onFinger({"ok":true}), so plain text
                    // must arrive already quoted.
                    webView.evaluateJavascript(callback + "(" + result + ")", null);
                }
            }
        });
    }

    /**
     * The page's calls arrive on the bridge thread; those that touch screens go to the UI thread.
     */
    public class JsBridge {

        /**
         * This runs on the bridge thread and saves the pair through JsStoragePreference.
         */
        @JavascriptInterface
        public void setStorage(String key, String value) {
            JsStorage storage = new JsStorage();
            storage.key = key;
            storage.value = value;
            JsStoragePreference.getInstance(CommonWebActivity.this).save(storage);
        }

        @JavascriptInterface
        public String getStorage(String key) {
            // The returned string goes back to the page's script as the synchronous result of the
            // call.
            return JsStoragePreference.getInstance(CommonWebActivity.this).get(key);
        }

        @JavascriptInterface
        public boolean isFingerprintAvailable() {
            return FingerPrintHelper.isFingerprintAvailable(CommonWebActivity.this);
        }

        @JavascriptInterface
        public boolean hasStoredPassword() {
            return FingerPrintHelper.hasStoredPassword(CommonWebActivity.this);
        }

        /**
         * init is passed unchanged to FingerPrintHelper. The call is posted to the UI thread
         * because enrolment shows views, and the page learns the outcome through its callback
         * name.
         */
        @JavascriptInterface
        public void enrollFingerprint(final String init, final String dialogMessage, final String customButtonText, final String callback) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FingerPrintHelper.enrollFingerprint(CommonWebActivity.this, init, dialogMessage, customButtonText, pageCallback(callback));
                }
            });
        }

        @JavascriptInterface
        public void loginWithFingerprint(final String dialogMessage, final String customButtonText, final String callback) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FingerPrintHelper.loginWithFingerprint(CommonWebActivity.this, dialogMessage, customButtonText, pageCallback(callback));
                }
            });
        }

        /**
         * Routing can start screens, so it is posted to the UI thread.
         */
        @JavascriptInterface
        public void route(final String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PowerfulRouter.route(CommonWebActivity.this, url);
                }
            });
        }

        @JavascriptInterface
        public void trackEvent(String eventName, String propsJson) throws JSONException {
            // A null propsJson tracks the event without properties. Malformed JSON throws from
            // this call, and then no event is tracked.
            TraceTool.trackEventJson(CommonWebActivity.this, eventName, propsJson == null ? null : new JSONObject(propsJson));
        }

        @JavascriptInterface
        public void login(String uid) {
            TraceTool.login(CommonWebActivity.this, uid);
        }

        @JavascriptInterface
        public void logout() {
            TraceTool.logout(CommonWebActivity.this);
        }

        /**
         * Turns the page's callback name into a FingerCallback, so FingerPrintHelper's result
         * reaches the page through callPage.
         */
        private FingerPrintHelper.FingerCallback pageCallback(final String callback) {
            return new FingerPrintHelper.FingerCallback() {
                @Override
                public void onResult(String result) {
                    callPage(callback, result);
                }
            };
        }
    }
}
