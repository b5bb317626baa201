package com.sensorsdata.analytics.android.sdk;

/**
 * Stand-in for the outside Sensors Analytics SDK's entry, which no registry serves: the app never
 * initialises that SDK, so it tracks nothing, and X5 pages shown to it are not tracked.
 */
public class SensorsDataAPI {
    private static final SensorsDataAPI instance = new SensorsDataAPI();

    public static SensorsDataAPI sharedInstance() {
        return instance;
    }

    public void showUpX5WebView(Object webView, boolean enableVerify) {
    }
}
