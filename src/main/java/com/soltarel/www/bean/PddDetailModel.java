/*
 * Keeps one product for a details screen as read. Every value is a String except the gallery, a
 * list of picture URLs, so figures need parsing before use. Unlike the PDD list model it has no
 * setter, so nothing changes it after it is read.
 */
package com.soltarel.www.bean;

/**
 * A PDD product with its pictures, for its details screen.
 */
public class PddDetailModel {
    private String goods_id;
    private String goods_name;
    /**
     * Null when the answer lacks the key and possibly empty, so check it before taking the first
     * picture.
     */
    private java.util.List<String> goods_gallery_urls;
    private String price;
    private String item_end_price;
    private String coupon_discount;
    private String promotion_rate;
    private String sold_quantity;
    private String mall_name;
    private String goods_desc_url;
    private String estimate;
    private String upgrade;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public java.util.List<String> getGoods_gallery_urls() {
        return goods_gallery_urls;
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

    public String getMall_name() {
        return mall_name;
    }

    public String getGoods_desc_url() {
        return goods_desc_url;
    }

    public String getEstimate() {
        return estimate;
    }

    public String getUpgrade() {
        return upgrade;
    }
}
