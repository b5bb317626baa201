package com.lorritor.util;

import android.util.Log;

import com.lorritor.api.SuperBuilder;

public class DebugLog {
    private static final String TAG = "SuperSDK";

    /** Logs only when the host turned debugging on (SuperBuilder.setDebugable). */
    public static void e(String message) {
        // The flag is static and read on each call, so switching it takes effect at once.
        if (SuperBuilder.debugable) {
            Log.e(TAG, message);
        }
    }
}
