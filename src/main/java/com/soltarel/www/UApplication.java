package com.soltarel.www;

import android.app.Application;

import com.soltarel.www.common.utils.Utils;

/**
 * The app's Application: the process-wide context the models, caches and requests start from.
 */
public class UApplication extends Application {
    private static UApplication instance;

    public static UApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code started by the inits below can use getInstance. It is null before
        // onCreate.
        instance = this;
        Utils.init(this);
        com.blankj.utilcode.util.Utils.init(this);
    }
}
