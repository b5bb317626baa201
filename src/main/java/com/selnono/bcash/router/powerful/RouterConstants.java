/*
 * Package-private route key under which NativeRouterMap registers the injector Activity.
 */
package com.selnono.bcash.router.powerful;

class RouterConstants {
    static String injectorUrl = "native://injector";
}
