package com.soltarel.www.common.https;

/**
 * A mall API answer with an errorcode other than 0.
 */
public class ApiException extends RuntimeException {
    /**
     * The code is kept beside the message, so callers can branch on it.
     */
    private final int errorcode;

    public ApiException(int errorcode, String msg) {
        super(msg);
        this.errorcode = errorcode;
    }

    public int getErrorcode() {
        return errorcode;
    }
}
