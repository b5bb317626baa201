/*
 * Single-method contract the router classes pass around: execute performs the navigation from a
 * Context.
 */
package com.selnono.bcash.router;

import android.content.Context;

public interface RouterAction {
    void execute(Context context);
}
