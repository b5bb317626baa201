package com.lorritor.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

/**
 * Base of the SDK's screens: the host activity, and the permission answer to requests made with
 * code 100.
 */
public abstract class BaseFragment extends Fragment {
    protected static final int PERMISSION_REQUEST = 100;

    protected SuperActivity mHost;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mHost = (SuperActivity) context;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                mHost.finish();
                return;
            }
        }
        onPermissionSucceed();
    }

    /** All permissions asked with code 100 were granted. */
    public void onPermissionSucceed() {
    }
}
