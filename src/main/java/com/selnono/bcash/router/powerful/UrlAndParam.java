/*
 * Result of splitting a route: the url without parameters, with params null when there are none.
 */
package com.selnono.bcash.router.powerful;

public class UrlAndParam {
    public String url;
    public RouterParam params;
}
