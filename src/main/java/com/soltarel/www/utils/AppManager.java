package com.soltarel.www.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The app's open screens, in the order they were opened.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activities = new Stack<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** Forgets the screen; it finishes itself. */
    public void finishActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open screen. */
    public void finishAllActivity() {
        for (Activity activity : new java.util.ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /** Leaves the app: every open screen finishes. */
    public void appExit(boolean isBackground) {
        finishAllActivity();
    }
}
