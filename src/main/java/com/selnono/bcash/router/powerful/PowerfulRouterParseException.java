/*
 * Checked parse error whose message is the route string that failed.
 */
package com.selnono.bcash.router.powerful;

import java.io.IOException;

public class PowerfulRouterParseException extends IOException {
    public PowerfulRouterParseException(String url) {
        super(url);
    }
}
