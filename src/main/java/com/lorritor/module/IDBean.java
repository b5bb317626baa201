package com.lorritor.module;

/** The card sides and photos of an ID-card order, as the service's ID calls take them. */
public class IDBean {
    public String user_id;
    public String front_card;
    public String back_card;
    public String photo_get;
    public String url_notify;
    public String token;
    public String mobile_auth;
    public String info_order;
    public String oid_authorder;
    public String type_order;
    public int numsdk_frontfail;
    public int numocr_frontfail;
    public int numocr_backfail;
}
