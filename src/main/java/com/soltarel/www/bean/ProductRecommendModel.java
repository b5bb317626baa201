package com.soltarel.www.bean;

/**
 * A recommended product to share: its id, title, picture, price and commission.
 */
public class ProductRecommendModel {
    /**
     * There are only the five fields a shared recommendation shows, and price and commission stay
     * text.
     */
    private String item_id;
    private String item_title;
    private String item_pic;
    private String item_end_price;
    private String commission;

    public String getItem_id() {
        return item_id;
    }

    public String getItem_title() {
        return item_title;
    }

    public String getItem_pic() {
        return item_pic;
    }

    public String getItem_end_price() {
        return item_end_price;
    }

    public String getCommission() {
        return commission;
    }
}
