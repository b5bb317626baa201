package com.selnono.bcash.model.net.response;

/**
 * Answer of the BYJ server: retCode "0" is success, and ret then holds the result.
 */
public class BaseResponse<T> {
    public static final String SUCCESS = "0";

    public String retCode;
    public String retMsg;
    public T ret;

    public boolean isSucc() {
        // The constant comes first so a null retCode counts as failure.
        return SUCCESS.equals(retCode);
    }
}
