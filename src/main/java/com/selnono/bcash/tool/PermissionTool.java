/*
 * Runtime-permission helpers for an Activity or a support Fragment: requestPermissions asks only
 * when some permission is not yet granted, findDeniedPermission picks the first refusal from the
 * result arrays, and showPermissionDialog tells the user which permission to enable in settings.
 */
package com.selnono.bcash.tool;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;


import java.util.ArrayList;

public class PermissionTool {
    /**
     * Returns true when a request was sent, so the result arrives later in
     * onRequestPermissionsResult; false means all were already granted, which includes an empty
     * array.
     */
    public static boolean requestPermissions(Activity activity, String[] permissions, final int requestCode) {
        ArrayList<String> shouldAskPermission = new ArrayList<>(permissions.length);
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                shouldAskPermission.add(permission);
            }
        }

        if (shouldAskPermission.size() != 0) {
            // The list only decides whether to ask; the request itself passes the full permissions
            // array.
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
            return true;
        }

        return false;
    }

    /**
     * Same check, made through the Fragment's Activity, so the Fragment must be attached; the
     * result is delivered to the Fragment's own callback.
     */
    public static boolean requestPermissions(Fragment fragment, String[] permissions, final int requestCode) {
        ArrayList<String> shouldAskPermission = new ArrayList<>(permissions.length);
        for (String permission : permissions) {
            if(ContextCompat.checkSelfPermission(fragment.getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                shouldAskPermission.add(permission);
            }
        }

        if (shouldAskPermission.size() != 0) {
            fragment.requestPermissions(permissions, requestCode);
            return true;
        }

        return false;
    }

    public static String findDeniedPermission(String[] permissions, int[] grant) {
        // The scan stops at the shorter array; an empty grant array, which a cancelled request can
        // give, returns null.
        final int arrayLength = Math.min(permissions.length, grant.length);
        for (int i = 0; i < arrayLength; i++) {
            if (grant[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }

            // Example: permissions {CAMERA, RECORD_AUDIO} with grant {GRANTED, DENIED} returns
            // RECORD_AUDIO.
            return permissions[i];
        }

        return null;
    }

    /**
     * deniedPermission must be non-null, since each branch calls equals on it; any permission not
     * matched below gets a generic message.
     */
    public static void showPermissionDialog(Activity activity, String deniedPermission, DialogInterface.OnClickListener clickListener) {
        String message;
        if (deniedPermission.equals(Manifest.permission.CAMERA)) {
            message = "无法获取摄像头数据，请在手机应用权限管理中打开本应用的摄像头权限";
        } else if (deniedPermission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            message = "无法获取读写权限，请在手机应用权限管理中打开本应用的读写权限";
        } else if (deniedPermission.equals(Manifest.permission.RECORD_AUDIO)) {
            message = "无法获取录制权限，请在手机应用权限管理中打开本应用的录制权限";
        } else if (deniedPermission.equals(Manifest.permission.READ_CONTACTS)) {
            message = "无法获取联系人权限，请在手机应用权限管理中打开本应用的联系人权限";
        } else if (deniedPermission.equals(Manifest.permission.READ_PHONE_STATE)) {
            message = "无法获取手机状态权限，请在手机应用权限管理中打开本应用的手机状态权限";
        } else if (deniedPermission.equals(Manifest.permission.READ_SMS) || deniedPermission.equals(Manifest.permission.RECEIVE_SMS)) {
            message = "无法获取手机短信权限，请在手机应用权限管理中打开本应用的短信权限";
        } else {
            message = "无法获取所需的权限，请在手机应用权限管理中打开本应用的所需权限";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Back presses and outside taps can't dismiss the dialog; only its single positive button
        // closes it.
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes before the click is forwarded; with a null listener it
                        // only closes.
                        dialog.cancel();
                        if (clickListener != null) {
                            clickListener.onClick(dialog, which);
                        }
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
