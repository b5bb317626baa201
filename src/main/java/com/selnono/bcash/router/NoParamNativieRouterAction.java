/*
 * Opens one Activity class with a plain explicit Intent that carries no extras, started from
 * whatever Context execute is given.
 */
package com.selnono.bcash.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class NoParamNativieRouterAction implements RouterAction {
    private Class<? extends Activity> activityClass;

    public NoParamNativieRouterAction(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }

    @Override
    public void execute(Context context) {
        Intent intent = new Intent(context, activityClass);
        context.startActivity(intent);
    }
}
