package com.selnono.ugo.activity;

import android.os.Bundle;

import com.garvetor.qbank.engine.jsbridge.DefaultJsBridge;
import com.tencent.smtt.sdk.WebViewClient;

import wendu.dsbridge.DWebView;

/**
 * The browser of the router's web routes: loads the extra "url" in a DSBridge WebView whose pages
 * can route, close the screen and go back through DefaultJsBridge; back goes a page back, else
 * closes the screen.
 */
public class WebActivity extends BaseActivity {
    DWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new DWebView(this);
        setContentView(webView);
        webView.getSettings().setDomStorageEnabled(true);
        // The X5 client type, since setWebViewClient on DWebView takes the Tencent class. Links
        // stay in this view.
        webView.setWebViewClient(new WebViewClient());
        // A null namespace lets the page call the bridge's methods without a prefix.
        webView.addJavascriptObject(new DefaultJsBridge(this, webView), null);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first. Only at its start does the screen close.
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
}
