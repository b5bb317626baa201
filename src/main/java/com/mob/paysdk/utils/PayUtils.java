/*
 * Each public method builds a request map and hands it to call. call posts the map as JSON to the
 * base URL plus a path and parses the answer with Gson into the class of the blank answer object
 * it is given. That blank object is also the failure result: if there is no parsable body or an
 * exception is thrown, ServerData.failure writes a code and message into it. Every call runs on
 * the caller's thread until the answer arrives or a timeout ends it.
 */
package com.mob.paysdk.utils;

import com.google.gson.Gson;
import com.mob.paysdk.PayOrder;
import com.mob.paysdk.beans.ConfigData;
import com.mob.paysdk.beans.QueryData;
import com.mob.paysdk.beans.ServerData;
import com.mob.paysdk.beans.TicketData;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Blocking calls of the pay service, JSON posted and answered. A call that gets no answer gives
 * code -1 with the failure's message.
 */
public class PayUtils {
    private static final String SERVER_URL = "https://api.pay.mob.example";
    /**
     * This is used for both the connect timeout and the read timeout, so a call can wait about 15
     * s to connect and then up to 15 s for each read.
     */
    private static final int TIMEOUT = 15 * 1000;
    private static final Gson gson = new Gson();

    /** The service's base URL; the system property mobpay.server points it elsewhere. */
    private static String serverUrl() {
        return System.getProperty("mobpay.server", SERVER_URL);
    }

    public static ConfigData getConfig() {
        return call("/config", new HashMap<String, Object>(), new ConfigData());
    }

    /**
     * The map keys are the JSON field names the service sees, and amount is in fen as set on
     * PayOrder.
     */
    public static TicketData getTicket(PayOrder order, int channelType) {
        Map<String, Object> request = new HashMap<String, Object>();
        request.put("orderNo", order.getOrderNo());
        request.put("amount", order.getAmount());
        request.put("subject", order.getSubject());
        request.put("body", order.getBody());
        request.put("channel", channelType);
        return call("/ticket", request, new TicketData());
    }

    /**
     * Fetches a ticket that has already been issued, as a TicketOrder carries one, rather than
     * asking for a new one.
     */
    public static TicketData getTicket(String ticketId) {
        Map<String, Object> request = new HashMap<String, Object>();
        request.put("ticketId", ticketId);
        return call("/ticket/get", request, new TicketData());
    }

    /**
     * Read the status from getRes().getStatus() only when ServerData.isValid passes, because res
     * is null on a failure result.
     */
    public static QueryData queryOrder(String ticketId) {
        Map<String, Object> request = new HashMap<String, Object>();
        request.put("ticketId", ticketId);
        return call("/order/query", request, new QueryData());
    }

    /**
     * The cast holds because Gson builds an instance of failure's runtime class, which is T.
     */
    @SuppressWarnings("unchecked")
    private static <T extends ServerData> T call(String path, Map<String, Object> request, T failure) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl() + path).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(gson.toJson(request).getBytes("UTF-8"));
            out.close();
            // For codes of 400 and above the body is on the error stream, so the service's error
            // JSON is still parsed. That stream can be null, and the loop below checks for this.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while (in != null && (n = in.read(buffer)) > 0) {
                body.write(buffer, 0, n);
            }
            connection.disconnect();
            // A body that is parsed even after an HTTP error carries its own code, and
            // ServerData.isValid then compares it with 200.
            T data = (T) gson.fromJson(body.toString("UTF-8"), failure.getClass());
            // Gson returns null for an empty body, and the HTTP status then becomes the answer's
            // code.
            return data != null ? data : ServerData.failure(failure, connection.getResponseCode(), "empty answer");
        } catch (Exception e) {
            PayLog.getLogger().e(e);
            // getMessage can be null, and String.valueOf then yields the text "null" instead of
            // throwing.
            return ServerData.failure(failure, -1, String.valueOf(e.getMessage()));
        }
    }
}
