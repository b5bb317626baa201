/*
 * Starts an Intent that was built in advance, so any extras the caller set on it are kept; execute
 * only calls startActivity with it.
 */
package com.selnono.bcash.router.powerful;

import android.content.Context;
import android.content.Intent;

import com.selnono.bcash.router.RouterAction;

public class IntentNativieRouterAction implements RouterAction {
    private Intent intent;

    public IntentNativieRouterAction(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void execute(Context context) {
        context.startActivity(intent);
    }
}
