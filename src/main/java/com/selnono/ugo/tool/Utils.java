package com.selnono.ugo.tool;

import android.content.Context;

import com.soltarel.www.utils.IntentUtils;

/**
 * Checks on the device for the app's web pages.
 */
public class Utils {

    /**
     * Looks the app up only by its package name.
     */
    public static boolean isWeChatInstalled(Context context) {
        return IntentUtils.checkHasInstalledApp(context, "com.tencent.mm");
    }
}
