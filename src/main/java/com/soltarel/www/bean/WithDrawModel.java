package com.soltarel.www.bean;

/**
 * A withdrawal the mall accepted: the amount, its fee, and the balance left.
 */
public class WithDrawModel {
    private String amount;
    /**
     * Amount, poundage and balance all stay text, so parse them before any arithmetic.
     */
    private String poundage;
    private String balance;

    public String getAmount() {
        return amount;
    }

    public String getPoundage() {
        return poundage;
    }

    public String getBalance() {
        return balance;
    }
}
