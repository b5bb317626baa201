/*
 * The pay service's answer to an order query, filled by Gson; res.status holds the payment status.
 */
package com.mob.paysdk.beans;

public class QueryData extends ServerData {
    private Res res;

    public Res getRes() {
        return res;
    }

    public static class Res {
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
