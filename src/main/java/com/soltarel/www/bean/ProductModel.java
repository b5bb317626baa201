/*
 * Keeps one product as read. All values are Strings except item_pic, a list of picture URLs, so
 * amounts and times need parsing before use. Only collection can change afterwards. Under Gson
 * each field name is its JSON key, so a renamed field silently stays null.
 */
package com.soltarel.www.bean;

/**
 * A Taobao product of the mall: ids, title, pictures, prices, coupon, commission, seller, sales, whether the user collected it ("1"), its page and its coupon link.
 */
public class ProductModel {
    private String item_id;
    private String source;
    private String collection;
    /**
     * A list, not one URL: null if the key is missing and possibly empty, so check it before
     * reading element 0.
     */
    private java.util.List<String> item_pic;
    private String item_title;
    private String item_desc;
    /**
     * Both prices are text, so compare them only after parsing: as strings "9.9" sorts after "10".
     */
    private String item_price;
    private String item_end_price;
    private String couponmoney;
    private String tkmoney;
    private String tkrates;
    private String sellernick;
    private String item_sale;
    private String estimate;
    private String upgrade;
    /**
     * Kept as text in the server's own format; parse it before comparing it with the current time.
     */
    private String couponendtime;
    private String item_url;
    private String coupon_click_url;
    private String commission;
    private String core_commission;

    public String getItem_id() {
        return item_id;
    }

    public String getSource() {
        return source;
    }

    public String getCollection() {
        return collection;
    }

    /**
     * Changes only this object; nothing here sends the change to the server.
     */
    public void setCollection(String collection) {
        this.collection = collection;
    }

    public java.util.List<String> getItem_pic() {
        return item_pic;
    }

    public String getItem_title() {
        return item_title;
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

    public String getTkrates() {
        return tkrates;
    }

    public String getSellernick() {
        return sellernick;
    }

    public String getItem_desc() {
        return item_desc;
    }

    public String getItem_sale() {
        return item_sale;
    }

    public String getEstimate() {
        return estimate;
    }

    public String getUpgrade() {
        return upgrade;
    }

    public String getCouponendtime() {
        return couponendtime;
    }

    public String getItem_url() {
        return item_url;
    }

    public String getCoupon_click_url() {
        return coupon_click_url;
    }

    /** What the user earns on it. */
    public String getCommission() {
        return commission;
    }

    /** What a core member earns on it. */
    public String getCore_commission() {
        return core_commission;
    }
}
