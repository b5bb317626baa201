/*
 * Performs a third-party login through LoginModule with the user name, nick name, portrait and
 * source, and passes the ThirdLoginModel wrapping a UserModel to the view's loginSuccess.
 */
package com.soltarel.www.mvp.presenter;

import com.soltarel.www.bean.ThirdLoginModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.LoginContract;
import com.soltarel.www.mvp.model.LoginModule;

/**
 * <b>包名：</b>com.soltarel.www.mvp.presenter<br>
 */

public class LoginPresenter extends LoginContract.Presenter {
    @Override
    public void thirdLogin(String userName, String nickName, String portrait, String source) {
        // The response goes through handNoResponseResult, so loginSuccess gets the ThirdLoginModel
        // itself with whatever status it carries; failures are left to ProgressObserver, as no
        // onError is overridden.
        LoginModule.getInstance(Utils.getContext())
                .thirdLogin(userName,nickName,portrait,source)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handNoResponseResult())
                .subscribe(new ProgressObserver<ThirdLoginModel<UserModel>>(this,true, "登录中...") {
                    @Override
                    public void onSuccess(ThirdLoginModel<UserModel> loginModel) {
                        getView().loginSuccess(loginModel);
                    }
                });
    }
}
