/*
 * Starts an Intent prepared in advance, which lets routeNative fill in its extras before the login
 * gate decides whether it runs.
 */
package com.selnono.ugo.router.powerful;

import android.content.Context;
import android.content.Intent;

import com.selnono.ugo.router.RouterAction;

public class IntentNativieRouterAction implements RouterAction {

    private Intent intent;

    public IntentNativieRouterAction(Intent intent){
        this.intent  = intent;
    }

    @Override
    public void execute(Context context) {
        context.startActivity(intent);
    }
}
