package com.mob.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for MobTech's shell activity (not served by any registry): hosts the FakeActivity that
 * started it and forwards its lifecycle.
 */
public class MobUIShell extends Activity {
    static final String EXTRA_FAKE_ACTIVITY = "fake_activity";
    static final Map<Integer, FakeActivity> pending = new ConcurrentHashMap<>();

    private FakeActivity fakeActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fakeActivity = pending.remove(getIntent().getIntExtra(EXTRA_FAKE_ACTIVITY, 0));
        if (fakeActivity == null) {
            finish();
            return;
        }
        fakeActivity.attach(this);
        fakeActivity.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (fakeActivity != null) {
            fakeActivity.onResume();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (fakeActivity != null) {
            fakeActivity.beforeStartActivityForResult(intent, requestCode, options);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
