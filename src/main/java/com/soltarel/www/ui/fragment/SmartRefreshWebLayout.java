/*
 * Gives AgentWeb a custom layout in which a WebView is nested inside a SmartRefreshLayout, both
 * taken from one inflated layout. getLayout returns the refresh container for AgentWeb to place,
 * and getWebView returns the WebView inside it.
 */
package com.soltarel.www.ui.fragment;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.selnono.ugo.R;
import com.just.agentweb.IWebLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmartRefreshWebLayout implements IWebLayout {

    private final WebView mWebView;
    private final SmartRefreshLayout mSmartRefreshLayout;


    public SmartRefreshWebLayout(Activity activity) {

        // Inflated with no parent, so the root gets no layout params from a container until it is
        // added somewhere.
        View smartRefreshLayout = activity.getLayoutInflater().inflate(R.layout.fragment_srl_web, null);
        // findViewById searches the view and its descendants, so this works whether the refresh
        // layout is the root or nested.
        mSmartRefreshLayout = (SmartRefreshLayout) smartRefreshLayout.findViewById(R.id.smarkLayout);
        mWebView = (WebView) mSmartRefreshLayout.findViewById(R.id.webView);


    }

    @Override
    @NonNull
    public ViewGroup getLayout() {
        return mSmartRefreshLayout;
    }

    @Nullable
    @Override
    public WebView getWebView() {
        return mWebView;
    }
}
