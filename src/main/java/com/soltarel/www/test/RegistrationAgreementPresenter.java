/*
 * Fetches the agreement through the module and hands a non-null result to the view. The request
 * goes through the module's shared instance, gets its threading and result-unwrapping
 * transformers, and is consumed by a ProgressObserver whose onSuccess forwards the bean to
 * showContent.
 */
package com.soltarel.www.test;

import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;

public class RegistrationAgreementPresenter extends RegistrationAgreementContract.Presenter{

    /**
     * Each call starts a new request, and the result only reaches the view through onSuccess.
     */
    @Override
    public void getContent(String userId, String userChannelId) {
        // Threading is applied before result handling, so the response arrives on the main thread
        // and handResult processes it there.
        RegistrationAgreementMoudle.getInstance(Utils.getContext()).getRegistrationAgreement(userId, userChannelId)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<RegistrationAgreementBean>(this,false,""){

                    @Override
                    public void onSuccess(RegistrationAgreementBean s) {
                        // A null bean is ignored, so showContent never receives null from here.
                        if (s!=null) {
                            RegistrationAgreementPresenter.this.getView().showContent(s);
                        }
                    }
                });
    }
}
