package com.soltarel.www.common.https;

/**
 * Answer of the mall API: errorcode 0 is success, data the result, msg what to tell the user.
 */
public class BaseResponse<T> extends BaseNoDataResponse {
    /**
     * data can be null even when errorcode is 0, which is the case handleNullresult covers.
     */
    private T data;
    private String direct_count;

    public T getData() {
        return data;
    }

    /** With the invite posters: how many users the user invited. */
    public String getDirect_count() {
        return direct_count;
    }
}
