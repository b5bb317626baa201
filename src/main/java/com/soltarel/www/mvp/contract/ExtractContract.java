/*
 * Lets a presenter load one ExtractModel for a user from a token and current user id, handing it
 * to setUserExtract or a Throwable to showError.
 */
package com.soltarel.www.mvp.contract;

import com.soltarel.www.bean.ExtractModel;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

public interface ExtractContract {

    interface View extends IBaseView {

        void showError(Throwable ex);

        void setUserExtract(ExtractModel userExtract);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getUserExtract(String userToken, String currentUserId);
    }
}
