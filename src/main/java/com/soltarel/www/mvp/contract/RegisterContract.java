/*
 * Registers a user from eight string fields and returns a UserModel through registerSuccess. The
 * view declares no error callback of its own.
 */
package com.soltarel.www.mvp.contract;

import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

public interface RegisterContract {

    interface View extends IBaseView {

        void registerSuccess(UserModel userModel);
    }

    abstract class Presenter extends BasePresenter<RegisterContract.View> {

        /**
         * sms_code and smsCode are separate parameters, so callers must put each value in its own
         * position.
         */
        public abstract void userRegister(String userName, String sms_code, String password, String nickname, String headurl, String gender, String smsCode, String openid);
    }
}
