/*
 * Sends a user's feedback text and phone number, with uid and token, through PersonModule, then
 * passes the BaseNoDataResponse to the view's setFeedBackStatus.
 */
package com.soltarel.www.mvp.presenter;

import com.soltarel.www.common.https.BaseNoDataResponse;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.FeedBackContract;
import com.soltarel.www.mvp.model.PersonModule;

/**
 * <b>包名：</b>com.soltarel.www.mvp.presenter<br>
 */

public class FeedBackPresenter extends FeedBackContract.Presenter {

    @Override
    public void feedBack(String uid, String token, String content, String phone) {
        // The stream goes through handNoResponseSuccess rather than handResult, and the observer
        // is typed to BaseNoDataResponse itself, so the view gets the whole response object and
        // not a payload.
        PersonModule.getInstance(Utils.getContext())
                .userFeedBack(uid,token,content,phone)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handNoResponseSuccess())
                .subscribe(new ProgressObserver<BaseNoDataResponse>(this,true,"请稍候...") {
                    @Override
                    public void onSuccess(BaseNoDataResponse baseNoDataResponse) {
                        getView().setFeedBackStatus(baseNoDataResponse);
                    }
                });
    }
}
