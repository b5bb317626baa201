/*
 * Passes the basic configuration check only when the app holds the INTERNET permission, the sole
 * condition tested, and returns false otherwise.
 */
package com.sensorsdata.analytics.android.minisdkbyj;

import android.content.Context;

import com.sensorsdata.analytics.android.minisdkbyj.util.SensorsDataUtils;

class ConfigurationChecker {

    public static boolean checkBasicConfiguration(Context context) {
        // 检查配置权限
        if (!SensorsDataUtils.checkHasPermission(context, "android.permission.INTERNET")) {
            return false;
        }
        return true;
    }
}
