package com.mob.paysdk;

/**
 * An order to pay; the ticket id is the pay service's id of its payment.
 */
public abstract class Order {
    /**
     * Null until set. TicketOrder sets it when constructed.
     */
    private String ticketId;

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }
}
