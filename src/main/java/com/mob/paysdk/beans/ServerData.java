package com.mob.paysdk.beans;

/**
 * An answer of the pay service: code 200 is success.
 */
public class ServerData {
    public static final int CODE_OK = 200;

    private int code;
    private String message;

    /**
     * Null counts as failure, as does any code other than 200.
     */
    public static boolean isValid(ServerData data) {
        return data != null && data.code == CODE_OK;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** An answer for a call that got no answer from the service. */
    public static <T extends ServerData> T failure(T data, int code, String message) {
        // Assigned through the base type because code and message are private to ServerData and
        // cannot be reached through T.
        ServerData answer = data;
        answer.code = code;
        answer.message = message;
        return data;
    }
}
