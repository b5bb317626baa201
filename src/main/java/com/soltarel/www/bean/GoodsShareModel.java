package com.soltarel.www.bean;

/**
 * What sharing a product shows: title, prices, commission, picture, and the Taobao pass phrase (tapkoul).
 */
public class GoodsShareModel {
    /**
     * Gson, as RetrofitManager sets it up, fills a field only when its name matches the JSON key,
     * so a renamed field stays null.
     */
    private String item_title;
    private String item_price;
    private String item_end_price;
    private String commission;
    private String item_pic;
    /**
     * Prices and commission stay text here, not numbers.
     */
    private String tapkoul;

    public String getItem_title() {
        return item_title;
    }

    public String getItem_price() {
        return item_price;
    }

    public String getItem_end_price() {
        return item_end_price;
    }

    public String getCommission() {
        return commission;
    }

    public String getItem_pic() {
        return item_pic;
    }

    public String getTapkoul() {
        return tapkoul;
    }
}
