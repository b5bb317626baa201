package com.mob;

import android.content.Context;

/**
 * Stand-in for MobTech's common SDK entry (not served by any registry): the application context,
 * which the real SDK takes when the app starts.
 */
public class MobSDK {

    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
