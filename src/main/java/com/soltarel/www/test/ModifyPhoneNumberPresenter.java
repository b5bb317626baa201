/*
 * Drives the phone-number flow: checking the original number, updating or binding a number, and
 * sending an SMS code. The first three go through PersonModule with RxUtil's IO-to-main step and
 * no-data success check, and each success goes to its matching view callback; their failures are
 * left to ProgressObserver. Sending a code uses ApiImpl with NetworkTransformer and
 * NetInterceptHandleObserver instead, and shows server rejections and errors as toasts.
 */
package com.soltarel.www.test;

import com.selnono.ugo.net.ApiImpl;
import com.selnono.ugo.net.NetUtils;
import com.selnono.ugo.net.model.request.GetVCodeRequest;
import com.selnono.ugo.net.model.response.BaseResponse;
import com.selnono.ugo.net.prehandle.NetInterceptHandleObserver;
import com.selnono.ugo.tool.rx.NetworkTransformer;
import com.soltarel.www.common.https.BaseNoDataResponse;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.model.PersonModule;

public class ModifyPhoneNumberPresenter extends ModifyPhoneNumberContract.Presenter {

    @Override
    public void updatePhoneNumber(String user_id, String newPhone, String newCode, String originCode) {
        PersonModule.getInstance(Utils.getContext())
                .updatePhoneNumber(user_id,newPhone, newCode, originCode)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handNoResponseSuccess())
                .subscribe(new ProgressObserver<BaseNoDataResponse>(this, true,"修改中...") {
                    @Override
                    public void onSuccess(BaseNoDataResponse baseNoDataResponse) {
                        // Receives the response that passed through handNoResponseSuccess and
                        // hands it to the view unchanged; verificationCode and bindPhone follow
                        // the same pattern with their own callbacks.
                        getView().updatePhoneSuccess(baseNoDataResponse);
                    }
                });
    }

    @Override
    public void verificationCode(String user_id, String originPhone, String originCode) {
        PersonModule.getInstance(Utils.getContext())
                .verificationCode(user_id, originPhone, originCode)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handNoResponseSuccess())
                .subscribe(new ProgressObserver<BaseNoDataResponse>(this, true,"验证中...") {
                    @Override
                    public void onSuccess(BaseNoDataResponse baseNoDataResponse) {
                        getView().verificationCodeSuccess(baseNoDataResponse);
                    }
                });
    }

    @Override
    public void bindPhone(String newPhone, String newPhoneCode, String user_id, String user_channel_id) {
        PersonModule.getInstance(Utils.getContext())
                .bindPhone(newPhone, newPhoneCode, user_id, user_channel_id)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handNoResponseSuccess())
                .subscribe(new ProgressObserver<BaseNoDataResponse>(this, true,"绑定中...") {
                    @Override
                    public void onSuccess(BaseNoDataResponse baseNoDataResponse) {
                        getView().bindPhoneSuccess(baseNoDataResponse);
                    }
                });
    }

    @Override
    public void sendSmsCode(String user_login, int smsType, String ver_code) {
        // The request carries only the login and the SMS type.
        GetVCodeRequest request=new GetVCodeRequest();
        request.userLogin=user_login;
        // ver_code is unused.
        request.smsType=smsType;
        ApiImpl.sendVerifyCode(request)
                .compose(new NetworkTransformer())
                .subscribe(new NetInterceptHandleObserver(getView()) {
                    @Override
                    public void afterHandle(BaseResponse response) {
                        // When a response arrives but is not a success, the server's msg is shown
                        // as a toast and sendSmsCodeSuccess is skipped; only a success calls the
                        // no-argument variant of that callback.
                        if (!response.isSuccess()) {
                            getView().showToast(response.msg);
                        }else {
                            getView().sendSmsCodeSuccess();
                        }
                    }

                    @Override
                    public void doOnError(Throwable e) {
                        // Errors in the stream are turned into text by NetUtils.getErrorMessage
                        // and shown as a toast, so the view gets no separate error callback on
                        // this path.
                        getView().showToast(NetUtils.getErrorMessage(e));
                    }
                });
    }


}
