/*
 * Lets script in a DWebView drive the hosting activity: routing, closing and going back are posted
 * to the UI thread, and fixed version and package strings are returned directly.
 */
package com.garvetor.qbank.engine.jsbridge

import android.webkit.JavascriptInterface
import com.selnono.ugo.activity.BaseActivity
import com.selnono.ugo.router.powerful.PowerfulRouter
import wendu.dsbridge.DWebView

class DefaultJsBridge(
    private var activity: BaseActivity,
    private var webView: DWebView
) {
    /**
     * Bridge calls arrive off the main thread, so activity work is posted with runOnUiThread.
     */
    @JavascriptInterface
    fun routeTo(arg: Any) {
        // A non-String arg throws ClassCastException.
        activity.runOnUiThread { PowerfulRouter.route(activity, arg as String) }
    }

    @JavascriptInterface
    fun getAppVersionCode(arg: Any): String {
        // Returned as text, not read from the package.
        return 19012301.toString()
    }

    @JavascriptInterface
    fun closePage(arg: Any) {
        activity.runOnUiThread { activity.finish() }
    }

    @JavascriptInterface
    fun goBack(arg: Any) {
        activity.runOnUiThread { activity.goBack() }
    }

    @JavascriptInterface
    fun getAppVersion(arg: Any): String {
        return "1.0.0"
    }

    @JavascriptInterface
    fun getPackageName(arg: Any): String {
        return "com.selnono.ugo"
    }
}
