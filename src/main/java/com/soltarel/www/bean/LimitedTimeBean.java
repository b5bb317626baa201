package com.soltarel.www.bean;

/**
 * A flash-sale product of an hour slot: its Taobao id, title, picture, prices, and how much of it
 * is sold.
 */
public class LimitedTimeBean {
    /**
     * item_tb_id is text, so compare it with equals.
     */
    private String item_tb_id;
    private String item_title;
    private String item_pic;
    private String item_price;
    private String item_end_price;
    /**
     * Unlike the text prices, this is an int, and it reads as 0 when its key is missing.
     */
    private int sold_percent;

    public String getItem_tb_id() {
        return item_tb_id;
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

    public int getSold_percent() {
        return sold_percent;
    }
}
