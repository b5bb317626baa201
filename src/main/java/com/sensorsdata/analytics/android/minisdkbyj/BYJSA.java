/*
 * Builds each tracked event as JSON and posts it to one server URL on a single background thread.
 * sharedInstance fixes the one instance on its first call with a context; before that, the
 * one-argument form gives instances with no URL, whose track does nothing. Super properties are
 * merged into every event, and login and logout switch its distinct_id between the login id and an
 * anonymous id kept in preferences.
 */
package com.sensorsdata.analytics.android.minisdkbyj;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The BYJ SDK's small analytics client: it keeps the super properties and the login id and sends
 * each tracked event, as JSON, to its server URL.
 */
public class BYJSA {
    private static final String TAG = "BYJSA";
    private static final String PREF_NAME = "BYJSA";
    private static final String KEY_ANONYMOUS_ID = "anonymous_id";

    public enum DebugMode {
        DEBUG_OFF
    }

    private static BYJSA instance;

    private final String serverUrl;
    private final String anonymousId;
    private final JSONObject superProperties = new JSONObject();
    /**
     * One worker thread, so events are posted one at a time in the order they were queued.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    /**
     * Volatile so track on any thread sees the latest login or logout.
     */
    private volatile String loginId;

    private BYJSA(Context context, String serverUrl) {
        // Without the network permission nothing can be sent, so the instance stays silent.
        this.serverUrl = context != null && ConfigurationChecker.checkBasicConfiguration(context) ? serverUrl : null;
        anonymousId = context == null ? null : anonymousId(context);
    }

    /**
     * Creates the instance on the first call. The system property byj.analytics.server, when set,
     * replaces the scheme and host of serverUrl.
     */
    public static synchronized BYJSA sharedInstance(Context context, String serverUrl, DebugMode debugMode) {
        if (instance == null) {
            String server = System.getProperty("byj.analytics.server");
            if (server != null) {
                serverUrl = serverUrl.replaceFirst("^https?://[^/]+", server);
            }
            // Needs a non-null context; later calls return this instance and ignore their
            // arguments.
            instance = new BYJSA(context.getApplicationContext(), serverUrl);
        }
        return instance;
    }

    /**
     * Before the instance was created with its server URL this answers one that sends nothing.
     */
    public static synchronized BYJSA sharedInstance(Context context) {
        // Before that, each call builds a fresh instance with no URL, so its track returns at
        // once.
        return instance != null ? instance : new BYJSA(null, null);
    }

    public void registerSuperProperties(JSONObject properties) {
        synchronized (superProperties) {
            for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                try {
                    superProperties.put(key, properties.get(key));
                } catch (JSONException e) {
                    Log.w(TAG, e);
                }
            }
        }
    }

    public void login(String loginId) {
        this.loginId = loginId;
    }

    public void logout() {
        loginId = null;
    }

    /**
     * The event carries the super properties, overridden by its own properties of the same name.
     */
    public void track(String eventName, JSONObject properties) {
        if (serverUrl == null) {
            return;
        }
        try {
            JSONObject merged;
            synchronized (superProperties) {
                // Copied through its JSON text under the lock, so later registrations do not
                // change this event.
                merged = new JSONObject(superProperties.toString());
            }
            // Set between the super properties and the event's own, so these replace super
            // properties of the same name, and event properties replace them in turn.
            merged.put("$lib", "Android");
            merged.put("$os_version", Build.VERSION.RELEASE);
            merged.put("$model", Build.MODEL);
            if (properties != null) {
                for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    merged.put(key, properties.get(key));
                }
            }
            final JSONObject event = new JSONObject();
            event.put("type", "track");
            event.put("event", eventName);
            event.put("time", System.currentTimeMillis());
            // The login id while one is set, else the anonymous id.
            event.put("distinct_id", loginId != null ? loginId : anonymousId);
            event.put("login", loginId != null);
            event.put("properties", merged);
            sender.execute(new Runnable() {
                @Override
                public void run() {
                    send(event.toString());
                }
            });
        } catch (JSONException e) {
            // A non-finite double in the properties, for example, makes put throw, and the whole
            // event is dropped before it is queued.
            Log.w(TAG, e);
        }
    }

    private void send(String json) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl).openConnection();
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(json.getBytes("UTF-8"));
            out.close();
            // Any answer but 200 is only logged; the event is not sent again.
            int code = connection.getResponseCode();
            connection.disconnect();
            if (code != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "event refused: HTTP " + code);
            }
        } catch (Exception e) {
            // Timeouts after 10 seconds and I/O errors end here, and the event is lost.
            Log.w(TAG, "event not sent", e);
        }
    }

    private static String anonymousId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ANONYMOUS_ID, null);
        if (id == null) {
            // Made once and saved with apply, so later runs read the same id back.
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ANONYMOUS_ID, id).apply();
        }
        return id;
    }
}
