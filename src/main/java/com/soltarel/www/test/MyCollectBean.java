/*
 * Holds one collected product's details, prices included, all as strings. Only getters exist, so
 * no code in this class writes the fields, and each reads null until something sets it from
 * outside.
 */
package com.soltarel.www.test;

/**
 * A product of the user's collection, as it was collected.
 */
public class MyCollectBean {
    private String item_id;
    private String item_pic;
    private String item_title;
    private String source;
    /**
     * Both prices are strings, so callers must parse them before any arithmetic.
     */
    private String item_price;
    private String item_end_price;
    private String couponmoney;
    private String estimate;

    public String getItem_id() {
        return item_id;
    }

    public String getItem_pic() {
        return item_pic;
    }

    public String getItem_title() {
        return item_title;
    }

    public String getSource() {
        return source;
    }

    public String getItem_price() {
        return item_price;
    }

    public String getItem_end_price() {
        return item_end_price;
    }

    public String getCouponmoney() {
        return couponmoney;
    }

    public String getEstimate() {
        return estimate;
    }
}
