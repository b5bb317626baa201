package com.mob.paysdk;

/**
 * T hands the callbacks the caller's own order type, PayOrder or TicketOrder.
 */
public interface OnPayListener<T extends Order> {
    /**
     * Called on the payment thread once the ticket is issued; true means the app pays the ticket
     * itself and the result is 1200.
     */
    boolean onWillPay(String ticketId, T order, MobPayAPI api);

    /**
     * Called on the main thread with the result: 0 paid, 1100 channel not configured, 1101 WeChat
     * missing or too old, 1200 cancelled or not yet paid, 1300 channel error, else the server's code.
     */
    void onPayEnd(PayResult result, T order, MobPayAPI api);
}
