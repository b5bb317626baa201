/*
 * Lazily created singleton over a private SharedPreferences file that stores key/value strings
 * taken from JsStorage objects and reads them back by key.
 */
package com.selnono.bcash.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.selnono.bcash.model.JsStorage;

public class JsStoragePreference {
    /**
     * Key names callers can pass to get; for example, get(KEY_TOKEN) returns whatever a JsStorage
     * with key "token" saved, or null.
     */
    public static final String KEY_USER_NO = "userNo";
    public static final String KEY_TOKEN = "token";

    private static final String PREF_NAME = "BYJ_JS_STORAGE";
    private static JsStoragePreference instance;
    private SharedPreferences prefs;

    private JsStoragePreference(Context appCtx) {
        prefs = appCtx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static JsStoragePreference getInstance(Context ctx) {
        if (instance == null) {
            instance = new JsStoragePreference(ctx.getApplicationContext());
        }
        return instance;
    }

    public void save(JsStorage storage) {
        prefs.edit().putString(storage.key, storage.value).apply();
    }

    public String get(String key) {
        // Returns null when the key was never saved or after clear.
        return prefs.getString(key, null);
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
