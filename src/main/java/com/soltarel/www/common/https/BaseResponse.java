package com.soltarel.www.common.https;

import java.io.Serializable;

/**
 * Answer of the mall API: errorcode 0 is success, data the result, msg what to tell the user.
 */
public class BaseResponse<T> implements Serializable {
    private int errorcode;
    private String msg;
    private T data;

    public int getErrorcode() {
        return errorcode;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
