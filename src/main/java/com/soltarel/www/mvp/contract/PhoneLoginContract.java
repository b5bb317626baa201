/*
 * sendSmsCode reports success through sendCodeSuccess. login takes the account and an sms code and
 * returns a UserModel through loginSuccess. No error callback is declared.
 */
package com.soltarel.www.mvp.contract;

import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

public interface PhoneLoginContract {

    interface View extends IBaseView {

        void sendCodeSuccess();

        void loginSuccess(UserModel userModel);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void sendSmsCode(String account, int type, String code);

        public abstract void login(String account, String smsCode);
    }
}
