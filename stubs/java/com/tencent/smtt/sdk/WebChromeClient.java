package com.tencent.smtt.sdk;

/** Stand-in for X5's WebChromeClient: progress and title, as the X5 WebView stand-in hands them back. */
public class WebChromeClient {
    public void onProgressChanged(WebView view, int progress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
