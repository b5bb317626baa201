/*
 * Keeps one list row as read, every field a String. collection is the only value that can change
 * afterwards, through its setter, so a row's collected state can be updated in place.
 */
package com.soltarel.www.bean;

/**
 * A PDD product of the mall: goods id, name, picture, prices, coupon, rate, sales, whether the user collected it ("1").
 */
public class PddListModel {
    private String goods_id;
    private String goods_name;
    /**
     * A single picture URL, unlike the Taobao model's list of pictures.
     */
    private String thumb_url;
    private String source;
    /**
     * Prices are text, so compare them only after parsing: as strings "9.9" sorts after "10".
     */
    private String price;
    private String item_end_price;
    private String coupon_discount;
    private String promotion_rate;
    private String sold_quantity;
    private String collection;
    private String estimate;
    private String upgrade;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public String getSource() {
        return source;
    }

    public String getPrice() {
        return price;
    }

    public String getItem_end_price() {
        return item_end_price;
    }

    public String getCoupon_discount() {
        return coupon_discount;
    }

    public String getPromotion_rate() {
        return promotion_rate;
    }

    public String getSold_quantity() {
        return sold_quantity;
    }

    public String getCollection() {
        return collection;
    }

    /**
     * Changes only this object; nothing here tells the server.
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
