/*
 * Holds app-wide constants: the server base URL, a payment app id picked by the debug flag, the
 * file provider authority and the version name; the private constructor stops instances being
 * created.
 */
package com.selnono.ugo.engine.constant;

public class Constants {
    // the system property mall.server points the app at another mall server
    public static final String serverBaseUrl = System.getProperty("mall.server", "https://api.mall.example/mall/");
    /**
     * isDebug returns false, so the release id is always chosen.
     */
    public static final String payAppId = isDebug() ? "YOUR_DEBUG_PAY_APP_ID" : "YOUR_PAY_APP_ID";
    public static String fileProviderAuthority = "com.selnono.ugo.fileprovider";


    public static final String versionName = "1.0.0";

    public static boolean isDebug() {
        return false;
    }

    private Constants() {
        throw new AssertionError();
    }
}
