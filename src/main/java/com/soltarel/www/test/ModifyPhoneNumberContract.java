package com.soltarel.www.test;

import com.soltarel.www.common.https.BaseNoDataResponse;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

public interface ModifyPhoneNumberContract {
    interface  View extends IBaseView{
        /**
         * Failure callback with the raised error.
         */
        void showError(Throwable e);

        void updatePhoneSuccess(BaseNoDataResponse baseNoDataResponse);

        void sendSmsCodeSuccess(BaseNoDataResponse baseNoDataResponse);

        /**
         * The no-argument form is what ModifyPhoneNumberPresenter.sendSmsCode calls; the response
         * form is not called by the code shown.
         */
        void sendSmsCodeSuccess();

        void verificationCodeSuccess(BaseNoDataResponse baseNoDataResponse);

        /**
         * Called after the server accepts the new number.
         */
        void bindPhoneSuccess(BaseNoDataResponse baseNoDataResponse);
    }
    abstract class Presenter extends BasePresenter<View> {
        /**
         * 修改/绑定手机号码
         * @param user_id
         * @param newPhone
         * @param newCode
         * @param originCode
         */
        public abstract void updatePhoneNumber(String user_id,String newPhone, String newCode, String originCode);

        /**
         * 验证原手机号码
         * @param user_id
         * @param originPhone
         * @param originCode
         */
        public abstract void verificationCode(String user_id, String originPhone, String originCode);

        /**
         * 绑定新的手机号码
         * @param newPhone
         * @param newPhoneCode
         * @param user_id
         * @param user_channel_id
         */
        public abstract void bindPhone(String newPhone, String newPhoneCode, String user_id, String user_channel_id);

        /**
         * 发送验证码
         * @param user_login
         * @param smsType
         * @param ver_code
         */
        public abstract void sendSmsCode(String user_login, int smsType, String ver_code);


    }
}
