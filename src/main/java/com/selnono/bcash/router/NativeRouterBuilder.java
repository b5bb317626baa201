package com.selnono.bcash.router;

import android.app.Activity;

/**
 * Builds a one-shot launcher that runs a RouterAction against an Activity, gated by a pre-action.
 */
public class NativeRouterBuilder {
    public static Builder createBuilder(RouterAction action) {
        return new Builder(action);
    }

    public enum PreAction {
        NONE, LOGIN, AUTH
    }

    public static class Builder {
        private RouterAction action;
        private PreAction preAction = PreAction.NONE;
        private Activity activity;

        private Builder(RouterAction action) {
            this.action = action;
        }

        public Builder setPreAction(PreAction preAction) {
            this.preAction = preAction;
            return this;
        }

        public void start(Activity activity) {
             // A null or finishing activity drops the request silently rather than starting from a
             // dying screen.
             if (activity == null || activity.isFinishing()) {
                return;
            }

            if (preAction == PreAction.NONE) { // 没有前置操作
                action.execute(activity);
            } else {
                // LOGIN and AUTH: the SDK has no sign-in screen of its own; its pages sign in
                // within the page, so the action runs as well.
                action.execute(activity);
            }

        }
    }
}
