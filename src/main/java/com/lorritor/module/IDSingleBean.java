package com.lorritor.module;

/** One side of a card for the single-side recognition. */
public class IDSingleBean {
    public String photo_get;
    public String photo_card;
    public String side_card;
    public String oid_authorder;
    public String user_id;
}
