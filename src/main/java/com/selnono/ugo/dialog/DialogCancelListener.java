/*
 * Callback run when a loading dialog is cancelled by the user.
 */
package com.selnono.ugo.dialog;

public interface DialogCancelListener {
    /**
     * 取消对话框时回调
     */
    void onCancel();
}
