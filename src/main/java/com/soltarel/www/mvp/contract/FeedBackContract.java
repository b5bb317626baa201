/*
 * Sends a feedback title and content for a user, given by token and current user id, and passes a
 * BaseNoDataResponse back through setFeedBackStatus. The view declares no error callback of its
 * own.
 */
package com.soltarel.www.mvp.contract;

import com.soltarel.www.common.https.BaseNoDataResponse;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

public interface FeedBackContract {

    interface View extends IBaseView {
        void setFeedBackStatus(BaseNoDataResponse feedBack);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void feedBack(String userToken, String currentUserId, String title, String content);
    }
}
