/*
 * One shared logger that writes payment errors, with their stack trace, to the Android log under
 * the tag MobPay.
 */
package com.mob.paysdk.utils;

import android.util.Log;

public class PayLog {
    private static final PayLog logger = new PayLog();

    public static PayLog getLogger() {
        return logger;
    }

    public void e(Throwable t) {
        Log.e("MobPay", "payment error", t);
    }
}
