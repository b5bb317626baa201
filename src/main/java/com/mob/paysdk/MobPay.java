package com.mob.paysdk;

/**
 * Hands out the pay channels, whose constructors are package-private.
 */
public class MobPay {

    public static WXPayAPI getWXPayAPI() {
        // Each call returns a new WXPayAPI, so nothing is shared between callers.
        return new WXPayAPI();
    }
}
