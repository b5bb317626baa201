/*
 * The dialog opens on subscribe and closes on error or on completion, while each result still goes
 * straight to onSuccess.
 */
package com.soltarel.www.common.https;

import android.app.Activity;
import android.app.ProgressDialog;

import io.reactivex.disposables.Disposable;

/**
 * A BaseObserver that shows a loading dialog with the message on the presenter's screen while the
 * request runs, when showProgress is set.
 */
public abstract class ProgressObserver<T> extends BaseObserver<T> {
    private final BasePresenter presenter;
    private final boolean showProgress;
    private final String message;
    private ProgressDialog dialog;

    public ProgressObserver(BasePresenter presenter, boolean showProgress, String message) {
        this.presenter = presenter;
        this.showProgress = showProgress;
        this.message = message;
    }

    @Override
    public void onSubscribe(Disposable d) {
        IBaseView view = presenter.getView();
        // The view may be detached or its activity finishing, and showing a dialog on a finished
        // activity throws, so both are checked.
        Activity activity = view == null ? null : view.getAcitivity();
        if (showProgress && activity != null && !activity.isFinishing()) {
            // Indeterminate and not cancelable, so the user cannot close it while the request
            // runs.
            dialog = ProgressDialog.show(activity, null, message, true, false);
        }
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        super.onError(e);
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    private void dismiss() {
        // dialog stays null when none was shown, so this does nothing then.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
