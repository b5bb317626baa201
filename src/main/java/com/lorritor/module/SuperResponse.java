package com.lorritor.module;

/** The order a face call opened when it asks for the card's photos. */
public class SuperResponse extends BaseResponse {
    public SuperResponse() {
        super("{}");
    }

    public String token;
    public String oid_authorder;
}
