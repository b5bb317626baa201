/*
 * Hosts a WebView that comes from a SmartRefreshWebLayout created in code and added to
 * llContainer. initView links pull-to-refresh to a reload and copies each page title into the
 * toolbar. It also enables JavaScript and DOM storage, then loads the link from the intent's
 * bundle. The back, close and refresh icons act on the same WebView.
 */
package com.soltarel.www.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selnono.ugo.R;
import com.soltarel.www.base.BaseActivity;
import com.soltarel.www.ui.fragment.SmartRefreshWebLayout;

/**
 * A web page under the title bar, pulled down to reload (bundle: link; PayUpgradeAction opens the
 * upgrade payment page with it). Back goes a page back, else closes the screen.
 */
public class WebViewActivity extends BaseActivity {
    // public: WebViewPddDetailsActivity's binding, in another package, binds them too
    public LinearLayout llContainer;
    public ImageView imgBack;
    public TextView txtTitle;
    public TextView txtRight;
    public ImageView imgClose;
    public ImageView imgRefresh;
    public Toolbar toolbar;
    WebView webView;

    @Override
    protected int getLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SmartRefreshWebLayout web = new SmartRefreshWebLayout(this);
        llContainer.addView(web.getLayout(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ((SmartRefreshLayout) web.getLayout()).setOnRefreshListener(refreshLayout -> {
            webView.reload();
            // finishRefresh is called right after the reload starts, so the spinner ends before
            // the page has loaded.
            refreshLayout.finishRefresh();
        });
        // webView is assigned only here, after the refresh listener is set; the listener reads the
        // field when a pull happens, and by then it is set.
        webView = web.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                txtTitle.setText(title);
            }
        });
        webView.loadUrl(getIntent().getBundleExtra("bundle").getString("link"));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Walks back through page history first; the screen closes only when there is
                // nothing to go back to.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.img_close:
                finish();
                break;
            case R.id.img_refresh:
                webView.reload();
                break;
        }
    }
}
