package com.soltarel.www.common.https;

import com.selnono.ugo.net.prehandle.CancelableActivity;

/**
 * A screen a presenter drives; its requests are cancelled with it.
 */
public interface IBaseView extends CancelableActivity {
    /**
     * Through CancelableActivity, the view takes each request's Disposable from RxUtil.
     */
    void showToast(String msg);
}
