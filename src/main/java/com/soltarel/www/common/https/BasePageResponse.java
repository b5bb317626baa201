package com.soltarel.www.common.https;

/**
 * A page of a list: the answer, the cursor of the next page, and figures of the whole list.
 */
public class BasePageResponse<T> extends BaseResponse<T> {
    /**
     * It extends BaseResponse, so errorcode, msg and data come with every page.
     */
    private String next;
    private String total_income;

    public String getNext() {
        return next;
    }

    /** With the bill: the user's income in all. */
    public String getTotal_income() {
        return total_income;
    }
}
