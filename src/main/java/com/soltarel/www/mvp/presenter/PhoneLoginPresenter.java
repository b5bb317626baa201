/*
 * Handles phone login in two steps that the view drives. sendSmsCode requests a verification code,
 * and login exchanges the phone number and that code for a UserModel. Login uses LoginModule and
 * the same RxUtil and ProgressObserver chain as the other presenters, and passes the unwrapped
 * user to loginSuccess.
 */
package com.soltarel.www.mvp.presenter;

import com.selnono.ugo.net.ApiImpl;
import com.selnono.ugo.net.NetUtils;
import com.selnono.ugo.net.model.request.GetVCodeRequest;
import com.selnono.ugo.net.model.response.BaseResponse;
import com.selnono.ugo.net.prehandle.NetInterceptHandleObserver;
import com.selnono.ugo.tool.rx.NetworkTransformer;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.PhoneLoginContract;
import com.soltarel.www.mvp.model.LoginModule;

/**
 * 手机登录
 */

public class PhoneLoginPresenter extends PhoneLoginContract.Presenter {
    @Override
    public void login(String telephone, String verifyCode) {
        LoginModule.getInstance(Utils.getContext()).login(telephone, verifyCode)
                    .compose(RxUtil.observableIO2Main(getView()))
                    .compose(RxUtil.handResult())
                    .subscribe(new ProgressObserver<UserModel>(this, true, "登录中...") {
                        // Only success is overridden. A failed login falls to ProgressObserver's
                        // own error handling and no view method is called.
                        @Override
                        public void onSuccess(UserModel listBaseResponse) {
                            getView().loginSuccess(listBaseResponse);
                        }
                    });
    }

    @Override
    public void sendSmsCode(String phoneNumber, int smsType, String extra) {
        // Uses the separate selnono network stack, with its own request, transformer and
        // observer types.
        GetVCodeRequest request = new GetVCodeRequest();
        // The phone number goes in the request's userLogin field; the extra argument is not read.
        request.userLogin = phoneNumber;
        // the SMS type is always 2 here, whatever the caller passes
        request.smsType = 2;
        ApiImpl.sendVerifyCode(request)
               .compose(new NetworkTransformer())
               .subscribe(new NetInterceptHandleObserver(getView()) {
                   @Override
                   public void afterHandle(BaseResponse baseApiRsp) {
                       // A reply that arrives but is not successful shows the server's msg. A
                       // transport failure reaches doOnError instead and shows NetUtils' message,
                       // so both failure paths end in a toast and only success calls
                       // sendCodeSuccess.
                       if (!baseApiRsp.isSuccess()) {
                           getView().showToast(baseApiRsp.msg);
                       } else {
                           getView().sendCodeSuccess();
                       }
                   }

                   @Override
                   public void doOnError(Throwable throwable) {
                       getView().showToast(NetUtils.getErrorMessage(throwable));
                   }
               });
    }

}
