package com.soltarel.www.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * The app's message dialogs.
 */
public class DialogUtils {

    /** A dialog that must be answered: its one button reports true. */
    public static void showDialogWithDrawInfo(Activity activity, String msg, String title, String btnText, final DialogListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(btnText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClick(true);
                    }
                })
                .show();
    }

    /** A dialog with a confirming button (true) and a cancelling one (false). */
    public static void showPromptDialog(Context context, String msg, String title, String confirm, String cancel, final DialogListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClick(true);
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClick(false);
                    }
                })
                .show();
    }
}
