package com.mob.paysdk;

/**
 * An order whose ticket the pay service has already issued.
 */
public class TicketOrder extends Order {

    public TicketOrder(String ticketId) {
        // Goes through the setter because the field is private to Order.
        setTicketId(ticketId);
    }
}
