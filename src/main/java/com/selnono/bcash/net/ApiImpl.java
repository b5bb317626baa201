/*
 * Each call starts a new thread that posts the request object as JSON to the BYJ server. The
 * thread then hands the parsed BaseResponse, or the exception, to the callback through a Handler
 * on the main looper. getPassword and authorizePassword differ only in path and request type, and
 * both expect a String result. postJson does the blocking HTTP exchange and turns any status other
 * than 200 into an IOException, so server errors reach onError, not onResponse.
 */
package com.selnono.bcash.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnono.bcash.model.net.request.AuthPasswordRequest;
import com.selnono.bcash.model.net.request.GetPasswordRequest;
import com.selnono.bcash.model.net.response.BaseResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls of the BYJ server: JSON posted, JSON answered; callbacks run on the main thread.
 */
public class ApiImpl {
    private static final String SERVER_URL = "https://api.byj.example";
    private static final int TIMEOUT = 15 * 1000;
    private static final Gson gson = new Gson();
    /**
     * Bound to the main looper, so callbacks run on the main thread whichever thread started the
     * call.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The server's base URL; the system property byj.server points it elsewhere.
     */
    public static String serverUrl() {
        return System.getProperty("byj.server", SERVER_URL);
    }

    public static void getPassword(Context context, GetPasswordRequest request, ApiImplCallback<String> callback) {
        // The anonymous TypeToken subclass keeps the generic type BaseResponse<String>, which a
        // plain class literal would lose, so ret parses as a String.
        post("/fingerprint/password/get", request, new TypeToken<BaseResponse<String>>() {}.getType(), callback);
    }

    public static void authorizePassword(Context context, AuthPasswordRequest request, ApiImplCallback<String> callback) {
        post("/fingerprint/password/authorize", request, new TypeToken<BaseResponse<String>>() {}.getType(), callback);
    }

    /**
     * Each call gets its own thread, so results of calls made at the same time can arrive in any
     * order.
     */
    private static <T> void post(final String path, final Object request, final Type type, final ApiImplCallback<T> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An empty body makes Gson return null, so onResponse can receive a null
                    // response.
                    final BaseResponse<T> response = gson.fromJson(postJson(serverUrl() + path, gson.toJson(request)), type);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(response);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    private static String postJson(String url, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(json.getBytes("UTF-8"));
            out.close();
            // For example, an HTTP 500 becomes IOException "HTTP 500", which Utils.getErrorMessage
            // reports with its network failure text.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // The buffer is never empty, so read returns at least one byte or -1 at end of stream,
            // and the loop ends at -1.
            while ((n = in.read(buffer)) > 0) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            // Runs after both success and a throw, so the connection is released either way.
            connection.disconnect();
        }
    }
}
