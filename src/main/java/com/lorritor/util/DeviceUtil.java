package com.lorritor.util;

import android.content.Context;
import android.os.Build;

import com.lorritor.api.SuperBuilder;
import com.lorritor.net.Request;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What every call to the identity service carries: the merchant's key and user, the device, and the
 * device fingerprint the host may hand over.
 */
public enum DeviceUtil {
    INSTANCE;

    /**
     * Set by the host. While it is null, the field is left out of every request.
     */
    public String divid_risk;

    /** The text fields of a photo upload. */
    public void putParams(Map<String, String> params, Context context) {
        params.put("auth_key", String.valueOf(SuperBuilder.AUTH_KEY));
        params.put("user_id", String.valueOf(SuperBuilder.USER_ID));
        params.put("app_id", context.getPackageName());
        params.put("device", Build.MANUFACTURER + " " + Build.MODEL);
        params.put("os", "Android " + Build.VERSION.RELEASE);
        if (divid_risk != null) {
            params.put("divid_risk", divid_risk);
        }
    }

    /** A request to the service: the JSON params with the transaction code and the common fields. */
    public Request createRequest(Context context, String params, String tCode, String service) throws JSONException {
        // params must be JSON object text, or a JSONException leaves no request.
        JSONObject body = new JSONObject(params);
        // These puts replace any same-named keys in params. Only user_id from params is kept.
        body.put("trans_code", tCode);
        body.put("auth_key", String.valueOf(SuperBuilder.AUTH_KEY));
        // A user_id the caller already put in params wins over the configured one.
        if (!body.has("user_id")) {
            body.put("user_id", String.valueOf(SuperBuilder.USER_ID));
        }
        body.put("app_id", context.getPackageName());
        body.put("device", Build.MANUFACTURER + " " + Build.MODEL);
        // Same rule as in putParams: a null fingerprint is omitted, not sent empty.
        if (divid_risk != null) {
            body.put("divid_risk", divid_risk);
        }
        return new Request(Constants.getRequestUrl(service), body.toString());
    }
}
