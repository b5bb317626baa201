/*
 * Lazily created singleton over the app's default SharedPreferences that stores the channel and
 * client id strings. Getters return null when nothing has been saved, and setters write in the
 * background through apply.
 */
package com.selnono.ugo.engine.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.soltarel.www.UApplication;

/**
 * 通用偏好设置
 */
public class DefaultPreference {
    private SharedPreferences preferences;

    private static DefaultPreference instance;

    // 渠道号 Key
    private static final String CHANNEL_KEY = "APP_CHANNEL";
    // 客户端ID Key
    private static final String CLIENT_ID_KEY = "CLIENT_ID";

    private DefaultPreference(Context context) {
        // The application context is kept so the long-lived singleton holds no Activity.
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static DefaultPreference getInstance() {
        return getInstance(UApplication.getInstance());
    }

    /**
     * Only the first caller's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static DefaultPreference getInstance(Context context) {
        if (null == instance) {
            instance = new DefaultPreference(context);
        }
        return instance;
    }

    public void setChannel(String channel) {
        // apply returns at once, and a getChannel call made right afterwards already sees the new
        // value.
        preferences.edit().putString(CHANNEL_KEY, channel).apply();
    }

    public String getChannel() {
        return preferences.getString(CHANNEL_KEY, null);
    }

    public void setClientId(String clientId) {
        preferences.edit().putString(CLIENT_ID_KEY, clientId).apply();
    }

    public String getClientId() {
        return preferences.getString(CLIENT_ID_KEY, null);
    }
}
