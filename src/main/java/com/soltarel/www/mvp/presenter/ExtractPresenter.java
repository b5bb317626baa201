/*
 * Requests a user's extract data from PersonModule for a uid and token and hands the resulting
 * ExtractModel to the view; on failure the view gets the throwable through showError instead.
 */
package com.soltarel.www.mvp.presenter;

import android.support.annotation.NonNull;

import com.soltarel.www.bean.ExtractModel;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.ExtractContract;
import com.soltarel.www.mvp.model.PersonModule;

/**
 * <b>包名：</b>com.soltarel.www.mvp.presenter<br>
 */

public class ExtractPresenter extends ExtractContract.Presenter {

    @Override
    public void getUserExtract(String uid, String token) {
        // After handResult the observer is typed to ExtractModel itself, not to a response
        // wrapper.
        PersonModule.getInstance(Utils.getContext())
                .userExtract(uid,token).compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<ExtractModel>(this,true,"加载中...") {
                    @Override
                    public void onSuccess(ExtractModel extractModel) {
                        getView().setUserExtract(extractModel);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // ProgressObserver's own error handling runs first, then the view receives
                        // the same throwable so it can react to the failed request.
                        super.onError(throwable);
                        getView().showError(throwable);
                    }
                });
    }
}
