/*
 * Wraps the BYJSA analytics client. initAnalytics creates the instance with a server URL and debug
 * mode and registers the app name and package name as super properties. login and logout attach or
 * detach a user id, and both track methods send events under the fixed name "byjappevents", with
 * the caller's event name in an "_event" field. Only initAnalytics passes configuration; the other
 * methods get the instance with the one-argument sharedInstance.
 */
package com.selnono.bcash.engine;

import android.content.Context;

import com.sensorsdata.analytics.android.minisdkbyj.BYJSA;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TraceTool {

    public static void initAnalytics(Context context) {
        BYJSA.sharedInstance(context, "https://analytics.example/sa?project=production", BYJSA.DebugMode.DEBUG_OFF);

        try {
            JSONObject properties = new JSONObject();

            properties.put("appname", "贝用金");
            properties.put("bundleid", context.getPackageName());

            BYJSA.sharedInstance(context).registerSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void login(Context context, String uid) {
        BYJSA.sharedInstance(context.getApplicationContext()).login(uid);
    }

    public static void logout(Context context) {
        BYJSA.sharedInstance(context.getApplicationContext()).logout();
    }

    /**
     * Sets eventname and _event first, then copies eventProps over them, so a prop with either key
     * replaces that value; null eventProps sends only those two fields.
     */
    public static void trackEvent(Context context, String eventName, Map<String, Object> eventProps) {
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("eventname", "appevents");
            jsonObject.put("_event", eventName);
            if (eventProps != null) {
                for (String key : eventProps.keySet()) {
                    jsonObject.put(key, eventProps.get(key));
                }
            }

            BYJSA.sharedInstance(context.getApplicationContext()).track("byjappevents", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies json through its string form so the caller's object is left unchanged, then sets
     * eventname and _event last, so they override any keys of the same name in json; null json
     * sends only those two fields.
     */
    public static void trackEventJson(Context context, String eventName, JSONObject json) {
        try {
            JSONObject jsonObject;
            if (json != null) {
                jsonObject = new JSONObject(json.toString());
            } else {
                jsonObject = new JSONObject();
            }

            jsonObject.put("eventname", "appevents");
            jsonObject.put("_event", eventName);

            BYJSA.sharedInstance(context.getApplicationContext()).track("byjappevents", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
