package com.blankj.utilcode.util;

/** Stand-in for AndroidUtilCode's SizeUtils (see Utils): pixel and dp conversions. */
public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        // Uses the app's density, so init must come first; AndroidUtilCode reads the system's
        // display metrics.
        return (int) (dpValue * Utils.getApp().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(float pxValue) {
        return (int) (pxValue / Utils.getApp().getResources().getDisplayMetrics().density + 0.5f);
    }
}
