/*
 * Collects device, subscriber, network, location and screen details once, when the single shared
 * instance is built from the application context, and turns them into a flat request parameter
 * map. The constructor runs each loader in turn and stores the results in fields. buildParams
 * later reads those fields together with live Build values and the clock, so every value except
 * currentTime and ipAddress reflects the moment of construction. When permissions or values are
 * missing, identifiers fall back to one random UUID kept in default shared preferences, and a
 * ReentrantLock guards the lazily filled identifier fields.
 */
package com.selnono.ugo.net;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.selnono.ugo.engine.tools.ChannelTool;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class BaseParams {

    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly built
     * object.
     */
    private static volatile BaseParams instance;
    /**
     * Guards the check-then-fill steps for imei, imsi and idMachine.
     */
    private Lock lock = new ReentrantLock();
    private String imei;
    private String imsi;
    private String macAddress;
    private String screenSize;
    private String idMachine;
    /**
     * Never filled by the constructor, so it stays null in the parameter map until setIpAddress is
     * called.
     */
    private String ipAddress;

    private String channel;
    private String deviceId;
    private String manufacturer;


    private String latitude;
    private String longitude;
    private String netType;
    private String stationInfo;
    private String carrierName;
    private String phoneNumber;

    /**
     * The order matters here. getIdMachine may call getMacAddress, which caches macAddress, so the
     * later getMacAddress call reuses that value. Each loader leaves its fields null when a
     * permission or data is missing.
     */
    private BaseParams(Context context) {
        imei = getImei(context);
        imsi = getImsi(context);
        screenSize = getScreenSize(context);
        idMachine = getIdMachine(context);
        macAddress = getMacAddress(context);

        loadLocation(context);
        loadCellInfo(context);
        loadNetType(context);

        channel = ChannelTool.getChannel(context);
        deviceId = getAndroidId(context);
        manufacturer = Build.MANUFACTURER != null ? Build.MANUFACTURER : "UNKNOWN";
    }

    /**
     * The context is only used on the first call; later calls ignore it. Keeping the application
     * context avoids holding on to an activity.
     */
    public static BaseParams getInstance(Context context) {
        if (instance == null) {
            synchronized (BaseParams.class) {
                if (instance == null) {
                    instance = new BaseParams(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Builds a new map on each call and stores null values as they are. The second "manufacturer"
     * put replaces the raw Build value with the field that falls back to "UNKNOWN". osMobile and
     * osRelease carry the same release string.
     */
    public Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("imeiMob", imei);
        params.put("imsiMob", imsi);
        params.put("idMachine", idMachine);
        params.put("ipAddress", ipAddress);
        params.put("flagChnl", "1");
        params.put("verApp", String.valueOf(19012301));
        params.put("appVersion", "1.0.0");
        params.put("bundleid", "com.selnono.ugo");
        params.put("codeApp", "com.selnono.ugo");
        params.put("screen", screenSize);

        //  通过定位获取
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("netType", netType);

        //  netWork 通过网络获得
        params.put("netWork", carrierName);
        params.put("stationInfo", stationInfo);
        // This is the only value that changes from one call to the next without a setter.
        params.put("currentTime", String.valueOf(System.currentTimeMillis()));

        //  需要READ_PHONE_STATE和READ_SMS权限
        params.put("phoneNumber", phoneNumber);
        params.put("manufacturer", Build.MANUFACTURER);
        params.put("mobileModel", Build.MODEL);
        // Stored as an Integer, unlike the string values around it.
        params.put("osdk", Build.VERSION.SDK_INT);
        params.put("osMobile", Build.VERSION.RELEASE);
        params.put("osRelease", Build.VERSION.RELEASE);

        //  上报当前的渠道信息
        params.put("androidChnl", channel);
        params.put("deviceId", deviceId);
        params.put("manufacturer", manufacturer);
        params.put("utmCampaign", "备用金");
        params.put("utmSource", channel);
        return params;
    }

    /**
     * Needs either location permission. It takes the GPS last-known fix first and the network fix
     * second, and never requests a fresh one. If neither exists, latitude and longitude stay null.
     * The SecurityException catch covers a permission revoked between the check and the call.
     */
    private void loadLocation(Context context) {
        if (!hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                && !hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location;
        try {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location == null) {
                return;
            }
        } catch (SecurityException e) {
            return;
        }
        latitude = String.valueOf(location.getLatitude());
        longitude = String.valueOf(location.getLongitude());
    }

    @SuppressLint("MissingPermission")
    private void loadCellInfo(Context context) {
        if (!hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                && !hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return;
        }

        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperator = manager.getNetworkOperator();
        if (TextUtils.isEmpty(networkOperator)) {
            return;
        }
        // cellid/lac (CDMA: network id/base station id)
        int mCellId = 0;
        int mLac = 0;

        // mcc/mnc
        int mMcc = -1;
        int mMnc = -1;

        try {
            // The first three digits become mcc and the rest mnc, so "12345" gives mcc 123 and mnc
            // 45. For "123", substring(3) is empty, parsing throws, and mnc becomes -1 while mcc
            // keeps 123.
            mMcc = Integer.parseInt(networkOperator.substring(0, 3));
            mMnc = Integer.parseInt(networkOperator.substring(3));
        } catch (Exception e) {
            mMnc = -1;
        }

        // Returning here leaves stationInfo and phoneNumber null, just like the early returns
        // above.
        CellLocation cellLocation = manager.getCellLocation();
        if (cellLocation == null) {
            return;
        }

        // mnc 0 or 1 reads GSM cell data and picks one of two carrier names. mnc -1 only sets the
        // unknown name. Any other mnc expects a CDMA cell. When the cell type does not match its
        // branch, carrierName is not set.
        if (mMnc == 0 || mMnc == 1) {
            if (cellLocation instanceof GsmCellLocation) {
                GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
                mCellId = gsmCellLocation.getCid();
                mLac = gsmCellLocation.getLac();

                if (mMnc == 0) {
                    carrierName = "中国移动";
                } else {
                    carrierName = "中国联通";
                }
            }
        } else if (mMnc == -1) {
            if (cellLocation instanceof GsmCellLocation) {
                carrierName = "未知";
            }
        } else {
            if (cellLocation instanceof CdmaCellLocation) {
                CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
                // CDMA reports the base station id in the lac slot and the network id in the cell slot
                mCellId = cdmaCellLocation.getNetworkId();
                mLac = cdmaCellLocation.getBaseStationId();
                carrierName = "中国电信";
            }
        }

        // The format is "mcc,mnc,lac,cellId". If no branch read cell data, lac and cellId stay 0,
        // giving for example "123,45,0,0".
        StringBuilder stationBuilder = new StringBuilder();
        stationBuilder.append(String.valueOf(mMcc))
                .append(",").append(mMnc)
                .append(",").append(mLac)
                .append(",").append(mCellId);
        stationInfo = stationBuilder.toString();

        // Both permissions are required. Any failure is swallowed, which leaves phoneNumber null.
        if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)
                && hasPermission(context, Manifest.permission.READ_SMS)) {
            try {
                phoneNumber = manager.getLine1Number();
            } catch (Exception e) {
            }
        }
    }

    /**
     * With no active network, netType stays null. Any type other than mobile or wifi reports
     * "other".
     */
    private void loadNetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null) {
            int networkType = info.getType();
            if (networkType == ConnectivityManager.TYPE_MOBILE) {
                netType = "mobile";
            } else if (networkType == ConnectivityManager.TYPE_WIFI) {
                netType = "wifi";
            } else {
                netType = "other";
            }
        }
    }

    /**
     * The first call stores a new UUID, and later calls return it. As a result, the imei, imsi and
     * idMachine fallbacks all share one id that lasts across restarts.
     */
    private String getOrCreateUuid(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String id = sp.getString("uuid", null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("uuid", id).apply();
        }

        return id;
    }

    @SuppressLint("MissingPermission")
    private String getImei(Context context) {
        try {
            lock.lock();
            if (TextUtils.isEmpty(imei)) {
                if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                    TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    imei = manager.getDeviceId();
                }
                if (TextUtils.isEmpty(imei)) {
                    imei = getOrCreateUuid(context);
                }
            }
            return imei;
        } finally {
            lock.unlock();
        }
    }

    @SuppressLint("MissingPermission")
    private String getImsi(Context context) {
        try {
            lock.lock();
            if (imsi == null) {
                if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                    TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    imsi = manager.getSubscriberId();
                }
                if (imsi == null) {
                    imsi = getOrCreateUuid(context);
                }
            }
            return imsi;
        } finally {
            lock.unlock();
        }
    }

    private String getIdMachine(Context context) {
        try {
            lock.lock();
            if (idMachine == null) {
                idMachine = buildIdMachine(context);
            }
            return idMachine;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Joins the device id and subscriber id, skipping empty ones. If both are empty it uses the
     * MAC address, and if that is empty too it uses the stored UUID. Without READ_PHONE_STATE it
     * goes straight to the stored UUID.
     */
    @SuppressLint("MissingPermission")
    private String buildIdMachine(Context context) {
        if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = manager.getDeviceId();
            String subscriberId = manager.getSubscriberId();
            String serial = new StringBuilder()
                    .append(TextUtils.isEmpty(deviceId) ? "" : deviceId)
                    .append(TextUtils.isEmpty(subscriberId) ? "" : subscriberId)
                    .toString();
            if (TextUtils.isEmpty(serial)) {
                serial = getMacAddress(context);
            }
            if (TextUtils.isEmpty(serial)) {
                return getOrCreateUuid(context);
            } else {
                // With h = serial.hashCode(), the high half of the UUID is h sign-extended and the
                // low half is (h << 32) | h. For h = 5 this gives
                // "00000000-0000-0005-0000-000500000005". When h is negative, sign extension fills
                // the top 32 bits of the low half with ones. The same serial always yields the
                // same id.
                return new UUID(serial.hashCode(), ((long) serial.hashCode() << 32) | serial.hashCode()).toString();
            }
        } else {
            return getOrCreateUuid(context);
        }
    }

    private boolean hasPermission(Context context, String permission) {
        return ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Caches the first non-null result. It returns null without ACCESS_WIFI_STATE or when there is
     * no connection info.
     */
    private String getMacAddress(Context context) {
        if (macAddress == null && hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
            WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = manager.getConnectionInfo();
            if (wifiInfo != null) {
                macAddress = wifiInfo.getMacAddress();
            }
        }
        return macAddress;
    }

    /**
     * Gives width*height in pixels as measured at construction, for example "1080*1920".
     */
    private String getScreenSize(Context context) {
        if (screenSize == null) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            screenSize = String.format("%s*%s", width, height);
        }
        return screenSize;
    }

    /**
     * Null is ignored, so once an address is set it can only be replaced, never cleared.
     */
    public void setIpAddress(String ipAddress) {
        if (ipAddress != null && !ipAddress.equals(this.ipAddress)) {
            this.ipAddress = ipAddress;
        }
    }

    /**
     * Returns "" when the lookup throws. Otherwise it returns whatever Settings yields, which may
     * be null.
     */
    public String getAndroidId(Context context) {
        String ANDROID_ID = "";
        try {
            ANDROID_ID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ANDROID_ID;
    }
}
