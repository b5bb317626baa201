/*
 * The answer to the ticket calls, filled by Gson: res holds the ticket id and its parameter map,
 * and res stays null when the call got no answer.
 */
package com.mob.paysdk.beans;

import java.util.Map;

public class TicketData extends ServerData {
    private Res res;

    public Res getRes() {
        return res;
    }

    public static class Res {
        private String ticketId;
        private Map<String, Object> params;

        public String getTicketId() {
            return ticketId;
        }

        public Map<String, Object> getParams() {
            return params;
        }
    }
}
