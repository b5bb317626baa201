/*
 * Submits a registration through the LoginModule singleton and, after RxUtil.handResult has
 * processed the response, hands the resulting UserModel to the view's registerSuccess.
 */
package com.soltarel.www.mvp.presenter;

import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.RegisterContract;
import com.soltarel.www.mvp.model.LoginModule;

public class RegisterPresenter extends RegisterContract.Presenter {
    @Override
    public void userRegister(String username, String password, String rpassword, String invitecode, String mobile, String verifycode, String email, String qq) {
        LoginModule.getInstance(Utils.getContext()).userRegister(username, password, rpassword, invitecode, mobile, verifycode, email, qq)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<UserModel>(this, true, "加载中...") {
                    @Override
                    public void onSuccess(UserModel result) {
                        getView().registerSuccess(result);
                    }
                });
    }

}
