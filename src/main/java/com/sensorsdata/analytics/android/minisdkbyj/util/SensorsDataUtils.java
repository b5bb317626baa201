/*
 * Tells whether the calling process or this app holds the given permission; true only when it is
 * granted.
 */
package com.sensorsdata.analytics.android.minisdkbyj.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class SensorsDataUtils {

    public static boolean checkHasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
