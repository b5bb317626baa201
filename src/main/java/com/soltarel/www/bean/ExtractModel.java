package com.soltarel.www.bean;

/**
 * The user's wallet: balance, what can still be withdrawn, what was, commission still pending, and all income.
 */
public class ExtractModel {
    /**
     * Amounts arrive as strings and nothing here converts them, so parse them before any sum or
     * comparison.
     */
    private String balance;
    private String can_withdraw;
    private String had_withdraw;
    private String wait_commission;
    private String total_income;

    public String getBalance() {
        return balance;
    }

    public String getCan_withdraw() {
        return can_withdraw;
    }

    public String getHad_withdraw() {
        return had_withdraw;
    }

    public String getWait_commission() {
        return wait_commission;
    }

    public String getTotal_income() {
        return total_income;
    }
}
