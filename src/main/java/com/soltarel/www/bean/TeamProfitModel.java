/*
 * Holds the team's figures as Strings straight from the answer, with no setters, each read through
 * a getter of the same name. Parse them before adding or comparing.
 */
package com.soltarel.www.bean;

/**
 * The team's figures: today's and yesterday's orders and estimated commission, this month's and last month's.
 */
public class TeamProfitModel {
    private String today_orders_num;
    /**
     * The spellings commision and commison differ between fields. Keep each as it is, since under
     * Gson the field name is the JSON key and a changed spelling leaves the value null.
     */
    private String today_estimate_commision;
    private String today_other;
    private String yesterday_orders_num;
    private String yesterday_estimate_commison;
    private String yesterday_other;
    private String today_commission;
    private String stay_commission;
    private String month_num;
    private String last_commison;

    public String getToday_orders_num() {
        return today_orders_num;
    }

    public String getToday_estimate_commision() {
        return today_estimate_commision;
    }

    public String getToday_other() {
        return today_other;
    }

    public String getYesterday_orders_num() {
        return yesterday_orders_num;
    }

    public String getYesterday_estimate_commison() {
        return yesterday_estimate_commison;
    }

    public String getYesterday_other() {
        return yesterday_other;
    }

    public String getToday_commission() {
        return today_commission;
    }

    public String getStay_commission() {
        return stay_commission;
    }

    public String getMonth_num() {
        return month_num;
    }

    public String getLast_commison() {
        return last_commison;
    }
}
