package com.selnono.bcash.net;

import com.selnono.bcash.model.net.response.BaseResponse;

/**
 * Called on the main thread with the server's answer, or with the failure of the request.
 */
public interface ApiImplCallback<T> {
    /**
     * Exactly one of the two methods is called per request. response can be null when the body was
     * empty.
     */
    void onResponse(BaseResponse<T> response);

    void onError(Exception e);
}
