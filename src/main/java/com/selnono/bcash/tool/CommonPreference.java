/*
 * Keeps two strings per key id, stored as "PASSWORD_"+id and "IV_"+id in one private
 * SharedPreferences file, behind a lazily created singleton that holds only the application
 * Context.
 */
package com.selnono.bcash.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

public class CommonPreference {
    private static final String PREF_NAME = "BYJ_COMMON_CACHE";
    private static final String PASSWORD_PREFIX = "PASSWORD_";
    private static final String IV_PREFIX = "IV_";
    private static CommonPreference instance;
    private SharedPreferences prefs;

    private CommonPreference(Context appCtx) {
        prefs = appCtx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static CommonPreference getInstance(Context ctx) {
        if (instance == null) {
            instance = new CommonPreference(ctx.getApplicationContext());
        }
        return instance;
    }

    /**
     * These are two separate asynchronous apply calls, so the two entries are not written as one
     * atomic edit.
     */
    public void save(String keyId, String password, String iv) {
        prefs.edit().putString(PASSWORD_PREFIX + keyId, password).apply();
        prefs.edit().putString(IV_PREFIX + keyId, iv).apply();
    }

    /**
     * Either half of the Pair is null when that entry is missing, for example after remove or
     * clear.
     */
    public Pair<String, String> load(String keyId) {
        return new Pair<>(
                prefs.getString(PASSWORD_PREFIX + keyId, null),
                prefs.getString(IV_PREFIX + keyId, null)
        );
    }

    public void remove(String keyId) {
        prefs.edit().remove(PASSWORD_PREFIX + keyId).apply();
        prefs.edit().remove(IV_PREFIX + keyId).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }

}
