/*
 * Body of the fingerprint password fetch call; Gson sends deviceId and init under these names.
 */
package com.selnono.bcash.model.net.request;

public class GetPasswordRequest {
    public String deviceId;
    public String init;
}
