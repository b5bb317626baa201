/*
 * Sends a new name for the given user and passes the resulting BaseNoDataResponse to the view.
 */
package com.soltarel.www.mvp.presenter;

import com.soltarel.www.common.https.BaseNoDataResponse;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.UpdateUserNameContract;
import com.soltarel.www.mvp.model.PersonModule;

public class UpdateUserNamePresenter extends UpdateUserNameContract.Presenter {
    @Override
    public void getResultMessage(String userId, String newName, String token) {
        PersonModule.getInstance(Utils.getContext())
                .updateUserName(userId,newName,token)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handNoResponseSuccess())
                .subscribe(new ProgressObserver<BaseNoDataResponse>(this,true,"修改中。。。") {
                    @Override
                    public void onSuccess(BaseNoDataResponse response) {
                        // The view receives the response object itself and reads any status from
                        // it. Failures are left to ProgressObserver.
                        getView().setResult(response);
                    }
                });
    }
}
