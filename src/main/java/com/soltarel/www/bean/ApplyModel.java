package com.soltarel.www.bean;

/**
 * An upgrade order the mall opened for the user, to be paid on its page.
 */
public class ApplyModel {
    /**
     * Filled from the upgradeApply answer; there is no setter.
     */
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
