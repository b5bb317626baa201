package com.soltarel.www.common.https;

import java.io.Serializable;

/**
 * Answer of the mall API without data: errorcode 0 is success, msg what to tell the user.
 */
public class BaseNoDataResponse implements Serializable {
    /**
     * errorcode is an int, so an answer without the key reads as 0, which counts as success.
     */
    private int errorcode;
    private String msg;

    public int getErrorcode() {
        return errorcode;
    }

    public String getMsg() {
        return msg;
    }
}
