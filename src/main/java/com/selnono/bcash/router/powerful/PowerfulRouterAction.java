/*
 * Hands a stored route string to PowerfulRouter; the Context passed to execute must be an
 * Activity, or the cast throws ClassCastException.
 */
package com.selnono.bcash.router.powerful;

import android.app.Activity;
import android.content.Context;

import com.selnono.bcash.router.RouterAction;

public class PowerfulRouterAction implements RouterAction {
    private String url;

    public PowerfulRouterAction(String url) {
        this.url = url;
    }

    @Override
    public void execute(Context context) {
        PowerfulRouter.route((Activity) context, url);
    }
}
