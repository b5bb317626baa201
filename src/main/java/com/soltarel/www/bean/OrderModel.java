package com.soltarel.www.bean;

/**
 * An order of the user: what was bought, its picture, when, the amount paid and the commission.
 */
public class OrderModel {
    private String item_title;
    private String item_pic;
    /**
     * The date, amount paid and commission all stay text, and nothing here parses them.
     */
    private String create_at;
    private String item_end_price;
    private String commission;

    public String getItem_title() {
        return item_title;
    }

    public String getItem_pic() {
        return item_pic;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getItem_end_price() {
        return item_end_price;
    }

    public String getCommission() {
        return commission;
    }
}
