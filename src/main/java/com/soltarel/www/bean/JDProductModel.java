/*
 * Keeps one product exactly as read, with every value a String, so prices, counts and money need
 * parsing before any arithmetic. Only collection can change after reading, through its setter. The
 * other fields have no setter or constructor, so they can only be filled by reflection, as Gson
 * does.
 */
package com.soltarel.www.bean;

/**
 * A JD product of the mall, and the affiliate link and position the app opens it with.
 */
public class JDProductModel {
    /**
     * Under Gson each field name is its JSON key, so renaming a field leaves its value null.
     */
    private String item_id;
    private String item_title;
    private String item_pic;
    private String item_price;
    private String item_end_price;
    private String couponmoney;
    private String tkmoney;
    private String item_sale;
    private String sellernick;
    private String discount_link;
    private String link;
    private String jingdong_pid;
    private String collection;
    private String estimate;
    private String upgrade;

    public String getItem_id() {
        return item_id;
    }

    public String getItem_title() {
        return item_title;
    }

    public String getItem_pic() {
        return item_pic;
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

    public String getTkmoney() {
        return tkmoney;
    }

    public String getItem_sale() {
        return item_sale;
    }

    public String getSellernick() {
        return sellernick;
    }

    public String getDiscount_link() {
        return discount_link;
    }

    public String getLink() {
        return link;
    }

    public String getJingdong_pid() {
        return jingdong_pid;
    }

    public String getCollection() {
        return collection;
    }

    /**
     * Changes only this object; nothing here sends the new value to the server.
     */
    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getEstimate() {
        return estimate;
    }

    public String getUpgrade() {
        return upgrade;
    }
}
