package com.blankj.utilcode.util;

import android.app.Application;

/**
 * Stand-in for AndroidUtilCode's Utils. The registry serves AndroidUtilCode only as its AndroidX
 * build, which needs AndroidX AppCompat at run time, and AndroidX AppCompat's resources clash with
 * the support library this app is built on; so the members the app calls stand here.
 */
public final class Utils {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    /**
     * Gives null until init is called; AndroidUtilCode's getApp never returns null, as it finds
     * the application itself or throws.
     */
    public static Application getApp() {
        return app;
    }
}
