/*
 * Runs a RouterAction behind an optional login gate: createBuilder captures the action,
 * setPreAction picks the gate, and start either runs the action or opens the login screen.
 */
package com.selnono.ugo.router;

import android.app.Activity;
import android.content.Intent;

import com.soltarel.www.ui.activity.login.LoginActivity;
import com.soltarel.www.utils.UserUtils;

public class NativeRouterBuilder {

    public static enum  PreAction{
        NONE,LOGIN,AUTH
    }

    public static Builder createBuilder(RouterAction action){
        return new Builder(action);
    }

    public static class Builder{

        private RouterAction routerAction;
        private PreAction preAction = PreAction.NONE;
        private Activity activity;

        private Builder(RouterAction action){
            routerAction = action;
        }

        public Builder setPreAction(PreAction action){
            this.preAction = action;
            return this;
        }

        public void start(Activity activity){
            // A null or finishing activity makes start a no-op.
            if(activity==null || activity.isFinishing()) return;
            if(this.preAction==PreAction.NONE){
                this.routerAction.execute(activity);
            }else {
                // LOGIN and AUTH both take this branch and behave alike: with no stored user the
                // login screen opens and this call does not run the action.
                if(UserUtils.getUser(activity)==null){
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                this.routerAction.execute(activity);
            }
        }

    }

}
