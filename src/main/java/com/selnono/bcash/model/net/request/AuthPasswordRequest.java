/*
 * Body of the fingerprint password authorize call; Gson uses these field names as JSON keys.
 */
package com.selnono.bcash.model.net.request;

public class AuthPasswordRequest {
    public String deviceId;
    public String password;
}
