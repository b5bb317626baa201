/*
 * Pairs a view that shows the user and the bind result with a presenter that loads the user and
 * binds an Alipay account by account and name.
 */
package com.soltarel.www.mvp.contract;

import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.https.BaseNoDataResponse;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

/**
 * The Alipay account withdrawals go to: the user's, binding one, unbinding it.
 */
public interface AliPayContract {

    interface View extends IBaseView {
        void setUserModel(UserModel user);

        /**
         * Binding yields only a response without data.
         */
        void bindResult(BaseNoDataResponse response);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getUserInfo(String uid, String channel);

        public abstract void bindAlipay(String uid, String channel, String account, String name);
    }
}
