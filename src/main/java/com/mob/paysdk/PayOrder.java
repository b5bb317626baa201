package com.mob.paysdk;

/**
 * A new order: the pay service issues its ticket from these fields. The amount is in fen.
 */
public class PayOrder extends Order {
    private String orderNo;
    /**
     * In fen, so 100 is one yuan. It is sent to the pay service as is, with no range check here.
     */
    private int amount;
    private String subject;
    private String body;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
