/*
 * Adapts a route string to RouterAction. execute casts the context to Activity, so it needs one,
 * and routes with decoding on.
 */
package com.selnono.ugo.router.powerful;

import android.app.Activity;
import android.content.Context;

import com.selnono.ugo.router.RouterAction;

public class PowerfulRouterAction implements RouterAction {

    private String url;

    public PowerfulRouterAction(String url){
        this.url = url;
    }

    @Override
    public void execute(Context context) {
        PowerfulRouter.route((Activity)context,url);
    }

}
