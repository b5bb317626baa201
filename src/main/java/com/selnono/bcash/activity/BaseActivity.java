/*
 * A base screen that owns one loading dialog. The dialog is created on first use, is reused by
 * every later showLoading, and cannot be cancelled by the user. onDestroy dismisses it so it does
 * not outlive the activity's window.
 */
package com.selnono.bcash.activity;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Base of the SDK's screens: a loading dialog while a request is under way.
 */
public class BaseActivity extends Activity {
    private ProgressDialog loadingDialog;

    public void showLoading() {
        // A finishing activity's window is going away, so no dialog is shown on it.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }
}
