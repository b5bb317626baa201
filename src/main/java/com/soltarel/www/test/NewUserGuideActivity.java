/*
 * Shows a single web page under a title bar, picking the page and title from the launching intent.
 * With no "bundle" extra, it sets the new-user guide title and loads a fixed guide page. If the
 * bundle has a "register" entry, it sets the registration-agreement title and loads that entry's
 * URL. If the bundle is present without that key, the title and page are left untouched. The back
 * image closes the activity.
 */
package com.soltarel.www.test;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selnono.ugo.R;
import com.gyf.barlibrary.ImmersionBar;
import com.soltarel.www.base.BaseActivity;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class NewUserGuideActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.topView)
    View clToolbarLayout;
    @BindView(R.id.webView)
    WebView webView;
    private String url;

    @Override
    protected boolean isBackgroundLibraryEnabled() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_user_guide;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here rather than through a binding annotation, so the binding class attaches
        // no listener of its own.
        imgBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // titleBar offsets clToolbarLayout below the status bar so the top bar is not drawn
        // underneath it.
        ImmersionBar.with(this).titleBar(clToolbarLayout).init();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // The client and settings are applied before either loadUrl call so they take effect for
        // the first load. This method relies on webView and tvTitle being bound already.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();//证书无效时不加载页面
            }
        });
        webView.setVerticalScrollBarEnabled(false); //取消竖直滚动条
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);//设置缩放
        webView.getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小
        webView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webView.getSettings().setAppCacheEnabled(true);//开启缓存机制
        webView.getSettings().setDomStorageEnabled(true);//开启DOM支持
        // The URL comes from a nested Bundle stored under "bundle", not from a top-level extra.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            if (bundle.containsKey("register")) {
                tvTitle.setText("注册协议");
                url = bundle.getString("register");
                webView.loadUrl(url);

            }
        } else {
            tvTitle.setText("新手指引");
            webView.loadUrl("https://app-guide.example/app/jc.html");

        }
    }


}
