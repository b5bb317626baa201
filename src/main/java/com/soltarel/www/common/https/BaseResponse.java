package com.soltarel.www.common.https;

/**
 * Answer of the mall API: errorcode 0 is success, data the result, msg what to tell the user.
 */
public class BaseResponse<T> extends BaseNoDataResponse {
    private T data;

    public T getData() {
        return data;
    }
}
