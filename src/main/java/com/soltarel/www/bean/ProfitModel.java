package com.soltarel.www.bean;

/**
 * The user's own profit: commission, and coupon amounts saved.
 */
public class ProfitModel {
    /**
     * Both amounts are text, so parse them before adding them.
     */
    private String commission;
    private String couponmoney;

    public String getCommission() {
        return commission;
    }

    public String getCouponmoney() {
        return couponmoney;
    }
}
