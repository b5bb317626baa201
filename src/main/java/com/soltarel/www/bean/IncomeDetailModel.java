package com.soltarel.www.bean;

/**
 * An entry of the user's bill: what it was, the amount, and when.
 */
public class IncomeDetailModel {
    private String title;
    /**
     * money and date stay text, and nothing here parses or formats them.
     */
    private String money;
    private String date;

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public String getDate() {
        return date;
    }
}
