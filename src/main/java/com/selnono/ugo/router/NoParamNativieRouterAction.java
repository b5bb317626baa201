/*
 * Launches the Activity class given at construction with a bare Intent that carries no extras,
 * each time execute is called.
 */
package com.selnono.ugo.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class NoParamNativieRouterAction implements RouterAction {

    private Class<? extends Activity> activityClass;

    public NoParamNativieRouterAction(Class<? extends Activity> activityClass){
        this.activityClass = activityClass;
    }

    @Override
    public void execute(Context context) {
        context.startActivity(new Intent(context, activityClass));
    }
}
