package com.mob.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for MobTech's pseudo-activity (not served by any registry): a screen object shown inside
 * a MobUIShell, which hands it its lifecycle.
 */
public class FakeActivity {
    private Activity activity;

    public void show(Context context, Intent intent) {
        MobUIShell.pending.put(System.identityHashCode(this), this);
        intent.putExtra(MobUIShell.EXTRA_FAKE_ACTIVITY, System.identityHashCode(this));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    void attach(Activity activity) {
        this.activity = activity;
    }

    /** The hosting activity once the shell has been created. */
    public Context getContext() {
        return activity;
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void beforeStartActivityForResult(Intent intent, int requestCode, Bundle options) {
    }

    public void finish() {
        if (activity != null) {
            activity.finish();
        }
    }
}
