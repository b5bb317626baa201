package cn.lorreren.android;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.lorreren.android.a.AgentInfo;
import cn.lorreren.android.d.HttpHelper;
import cn.lorreren.android.device.DeviceInfoGetter;
import cn.lorreren.android.device.MsimGetter;
import cn.lorreren.android.device.SensorGetter;
import cn.lorreren.android.device.UaGetter;
import cn.lorreren.android.e.Config;
import cn.lorreren.android.e.CrashHandler;
import cn.lorreren.android.e.FileUtil;
import cn.lorreren.android.e.Logger;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Facade of the device-profile SDK: reports the device profile and hands out the device token.
 */
public final class FMAgent {
    private static final String tag = "FMAgent";
    private static final String VERSION = "1.0.0";
    private static final String SESSION_ID = UUID.randomUUID().toString();
    // the profile post may take the client's 5 s connect and 5 s read timeouts
    private static final long REPORT_TIMEOUT = 12 * 1000;

    public static String partnerId = "";
    public static String bundleId;

    private static boolean started;
    private static volatile String token;

    public static String getVersion() {
        return VERSION;
    }

    public static String getSession_ID() {
        return SESSION_ID;
    }

    /**
     * Collects the device profile, posts it to the profile service and returns the device token the
     * service answered, or the last token known when the report fails. The first call also registers
     * the crash handler on the main thread. The report runs on a thread of its own, as callers are on
     * the main thread, and is waited for at most REPORT_TIMEOUT.
     */
    public static synchronized String onEvent() {
        final Context context = currentApplication();
        if (context == null) {
            return token;
        }
        if (!started) {
            started = true;
            if (bundleId == null) {
                bundleId = context.getPackageName();
            }
            AgentInfo.extraInfo = DeviceInfoGetter.getAppVersion(context);
            CrashHandler.getInstance().register(Looper.getMainLooper().getThread());
        }
        Thread reporter = new Thread(new Runnable() {
            @Override
            public void run() {
                report(context);
            }
        });
        reporter.start();
        try {
            reporter.join(REPORT_TIMEOUT);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return token;
    }

    private static void report(Context context) {
        Map<String, String> profile = new HashMap<String, String>();
        put(profile, "session_id", SESSION_ID);
        put(profile, "model", Build.MODEL);
        put(profile, "os", Build.VERSION.RELEASE + "^^" + Build.VERSION.SDK_INT);
        put(profile, "total_memory", String.valueOf(DeviceInfoGetter.getTotalMemory(context)));
        put(profile, "storage", DeviceInfoGetter.getStorageInfo());
        put(profile, "app_version", DeviceInfoGetter.getAppVersion(context));
        put(profile, "baseband", DeviceInfoGetter.getBasebandVersion());
        put(profile, "installer_indexes", DeviceInfoGetter.getInstallerIndexes(context));
        put(profile, "fonts", DeviceInfoGetter.getFontFiles());
        put(profile, "bluetooth", DeviceInfoGetter.getBluetoothAddress(context));
        put(profile, "time_zone", DeviceInfoGetter.getTimeZoneInfo());
        put(profile, "packages", DeviceInfoGetter.getInstalledPackageNames(context));
        put(profile, "running_packages", DeviceInfoGetter.getRunningPackages(context));
        put(profile, "album", DeviceInfoGetter.getAlbumInfo(context));
        put(profile, "interfaces", DeviceInfoGetter.getLocalAddresses(context, "all").get("all"));
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Object[] cells = tm == null ? null : DeviceInfoGetter.getNeighboringCells(context, tm);
        put(profile, "cells", cells == null ? null : Arrays.toString(cells));
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        Object[] aps = wm == null ? null : DeviceInfoGetter.getWifiAps(context, wm);
        put(profile, "wifi_aps", aps == null ? null : Arrays.toString(aps));
        for (Map.Entry<String, String> sim : MsimGetter.getMultiSimInfo(context).entrySet()) {
            put(profile, "msim_" + sim.getKey(), sim.getValue());
        }
        put(profile, "sensors", new SensorGetter(context).getSensorTypes());
        put(profile, "user_agent", UaGetter.getUserAgent(context));
        put(profile, "rooted", String.valueOf(FileUtil.isRooted()));
        put(profile, "qemu", FileUtil.getQemuFlags());

        String answer = HttpHelper.post(HttpHelper.getProfileUrl(Config.isProduction), profile);
        try {
            String answered = answer == null ? "" : new JSONObject(answer).optString("token");
            if (answered.length() > 0) {
                token = answered;
            }
        } catch (Exception e) {
            Logger.logDebug(tag, "profile answer: " + answer);
        }
    }

    private static void put(Map<String, String> profile, String key, String value) {
        if (value != null) {
            profile.put(key, value);
        }
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            Logger.logDebug(tag, "no application");
            return null;
        }
    }
}
