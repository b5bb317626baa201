package com.soltarel.www.common.https;

/**
 * A page of a list: the answer, and the cursor of the next page.
 */
public class BasePageResponse<T> extends BaseResponse<T> {
    private String next;

    public String getNext() {
        return next;
    }
}
