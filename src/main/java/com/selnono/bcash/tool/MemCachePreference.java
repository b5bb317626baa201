/*
 * Singleton string store that writes every value to both an in-memory map and a private
 * SharedPreferences file, and reads the map first before falling back to the file.
 */
package com.selnono.bcash.tool;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class MemCachePreference {
    private static final String PREF_NAME = "BYJ_MEM_CACHE";
    private static MemCachePreference instance;
    private Map<String, String> cache = new HashMap<>();
    private SharedPreferences prefs;

    private MemCachePreference(Context appCtx) {
        prefs = appCtx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static MemCachePreference getInstance(Context ctx) {
        if (instance == null) {
            instance = new MemCachePreference(ctx.getApplicationContext());
        }
        return instance;
    }

    public void put(String key, String value) {
        cache.put(key, value);
        prefs.edit().putString(key, value).apply();
    }

    public String get(String key) {
        // The map holds only values put in this process; values read from the file are not added
        // to it, so each miss reads the file again.
        String c = cache.get(key);
        if (c != null) {
            return c;
        }

        return prefs.getString(key, null);
    }

    /**
     * Clears the file and the memory map, so get returns null for every key afterwards.
     */
    public void clear() {
        cache.clear();
        prefs.edit().clear().apply();
    }
}
