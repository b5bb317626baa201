/*
 * The parse result: the route without its "#Q#" suffix, plus its parameters or null.
 */
package com.selnono.ugo.router.powerful;

public class UrlAndParam {

    public String url;
    public RouterParam param;
}
