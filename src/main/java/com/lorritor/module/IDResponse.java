package com.lorritor.module;

/** What the service read from a card, with the order it opened. */
public class IDResponse extends BaseResponse {
    public IDResponse() {
        super("{}");
    }

    public String token;
    public String oid_authorder;
    public String id_no;
    public String id_name;
    public String sex;
    public String birthday;
    public String address;
    public String branch_issued;
    public String start_card;
    public String url_frontcard;
    public String url_backcard;
}
