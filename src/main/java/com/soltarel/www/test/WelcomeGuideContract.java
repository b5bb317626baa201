/*
 * MVP contract for the welcome guide: the presenter's getPictureData starts a load for a user and
 * channel, and the view receives either showPicture with the result or showError with the failure.
 */
package com.soltarel.www.test;

import com.soltarel.www.bean.GuidePictureBean;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

/**
 * The welcome guide's pictures, or the error that stopped them.
 */
public interface WelcomeGuideContract {

    interface View extends IBaseView {
        void showPicture(GuidePictureBean bean);

        void showError(Throwable e);
    }

    abstract class Presenter extends BasePresenter<WelcomeGuideContract.View> {
        public abstract void getPictureData(String userId, String channelId);
    }
}
