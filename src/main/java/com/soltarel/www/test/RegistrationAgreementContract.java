/*
 * Pairs a view that displays the agreement bean with an abstract presenter that fetches it by user
 * id and channel id.
 */
package com.soltarel.www.test;

import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

public interface RegistrationAgreementContract {
    interface View extends IBaseView {
        void showContent(RegistrationAgreementBean invitation);
    }
    abstract class Presenter extends BasePresenter<RegistrationAgreementContract.View> {
        /**
         * Implementations are expected to deliver their result through View.showContent.
         */
        public abstract void getContent(String userId, String userChannelId);
    }
}
