/*
 * Sends gender, nickname, openid and profile image url to thirdLogin, and passes back a
 * ThirdLoginModel wrapping a UserModel through loginSuccess. No failure callback is declared here.
 */
package com.soltarel.www.mvp.contract;

import com.soltarel.www.bean.ThirdLoginModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

public interface LoginContract {

    interface View extends IBaseView {

        void loginSuccess(ThirdLoginModel<UserModel> userModel);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void thirdLogin(String gender, String nickname, String openid, String profile_image_url);
    }
}
