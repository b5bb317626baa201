package com.soltarel.www.bean;

/**
 * An order of the user's team: what was bought, the price, the commission, its state and date.
 */
public class TeamOrderModel {
    private String title;
    private String price;
    private String commission;
    /**
     * status_text is a String, not a code, and every field here stays unparsed text.
     */
    private String status_text;
    private String date;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getCommission() {
        return commission;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getDate() {
        return date;
    }
}
