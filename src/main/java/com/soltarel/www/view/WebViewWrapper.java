package com.soltarel.www.view;

import android.content.Context;
import android.util.AttributeSet;

import wendu.dsbridge.DWebView;

/** The H5 tab's web view, inflated from its layout: a DSBridge WebView. */
public class WebViewWrapper extends DWebView {

    public WebViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
