/*
 * Holds response status codes as strings, with "0000" named as success.
 */
package com.selnono.ugo.net;

public class RetCode {

    public static final String SUCCESS_CODE = "0000";
    public static final String CODE_1105 = "1105";
    public static final String CODE_9005 = "9005";
    public static final String CODE_12345678 = "12345678";

}
