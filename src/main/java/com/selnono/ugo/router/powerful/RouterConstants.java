/*
 * Route keys: payUpgradeUrl is a key in NativeRouterMap, and emptyUrl is matched in routeNative.
 */
package com.selnono.ugo.router.powerful;

public class RouterConstants {

    public static String homeUrl = "native://home";
    public static String emptyUrl = "";
    public static String payUpgradeUrl = "native://pay_upgrade";
}
