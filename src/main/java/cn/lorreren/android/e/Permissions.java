/*
 * Names Android permission strings and checks at run time whether one is granted. Each field holds
 * the full android.permission name, ready to pass to hasPermission, which asks the given Context
 * whether the permission is held.
 */
package cn.lorreren.android.e;

import android.content.Context;
import android.content.pm.PackageManager;

public final class Permissions {
    /**
     * hasPermission accepts any permission string, not only these fields.
     */
    public static String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    public static String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static String ACCESS_WIFI_STATE = "android.permission.ACCESS_WIFI_STATE";
    public static String BATTERY_STATS = "android.permission.BATTERY_STATS";
    public static String BLUETOOTH = "android.permission.BLUETOOTH";
    public static String GET_TASKS = "android.permission.GET_TASKS";
    public static String INTERNET = "android.permission.INTERNET";
    public static String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    public static String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static String WRITE_SETTINGS = "android.permission.WRITE_SETTINGS";
    public static String ACCESS_COARSE_UPDATES = "android.permission.ACCESS_COARSE_UPDATES";

    /**
     * Returns true only when the check equals PERMISSION_GRANTED; any other result, including one
     * for an unknown permission name, gives false.
     */
    public static boolean hasPermission(Context context, String permission) {
        // The check covers the calling process or this app itself, so a caller over IPC with the
        // permission also passes.
        return PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission(permission);
    }
}
