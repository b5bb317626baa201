/*
 * A checked exception whose message is the route or url that failed to parse or match.
 */
package com.selnono.ugo.router.powerful;

import java.io.IOException;

public class PowerfulRouterParseException extends IOException {

    public PowerfulRouterParseException(String msg){
        super(msg);
    }

}
