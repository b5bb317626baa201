package com.lorritor.util;

public class Constants {
    private static final String SERVER_URL = "https://api.identity.example/super/";

    /** The URL of one service of the identity service; the system property lorritor.server points it elsewhere. */
    public static String getRequestUrl(String service) {
        // Read on every call, so the property can be set later. The service name is appended
        // directly and needs no leading slash.
        return System.getProperty("lorritor.server", SERVER_URL) + service;
    }
}
