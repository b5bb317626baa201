/*
 * Shows a page in the X5 WebView taken from the layout. initView enables JavaScript and DOM
 * storage and copies page titles into the toolbar. It reloads the page on a pull or on the refresh
 * icon, and loads the link from the intent's bundle.
 */
package com.soltarel.www.ui.activity;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selnono.ugo.R;
import com.soltarel.www.base.BaseActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * A page in the X5 WebView under the title bar, pulled down to reload (bundle: link; the home
 * banner opens it). Back goes a page back, else closes the screen.
 */
public class XWebViewActivity extends BaseActivity {
    ImageView imgBack;
    TextView txtTitle;
    TextView txtRight;
    ImageView imgClose;
    ImageView imgRefresh;
    Toolbar toolbar;
    WebView mWebView;
    SmartRefreshLayout smarkLayout;
    CoordinatorLayout coordinator;

    @Override
    protected int getLayout() {
        return R.layout.activity_x_web_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // These are the smtt SDK's own client classes, not the android.webkit ones, matching the
        // X5 WebView type.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                txtTitle.setText(title);
            }
        });
        smarkLayout.setOnRefreshListener(refreshLayout -> {
            mWebView.reload();
            // The spinner is closed right after the reload starts, not when the page finishes
            // loading.
            refreshLayout.finishRefresh();
        });
        // Both the bundle extra and its link key must be present, because the extra is
        // dereferenced directly.
        mWebView.loadUrl(getIntent().getBundleExtra("bundle").getString("link"));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Goes back through page history first and closes the screen only at the first
                // page.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.img_close:
                finish();
                break;
            case R.id.img_refresh:
                mWebView.reload();
                break;
        }
    }
}
