/*
 * The presenter loads the user so the view can show the account to withdraw to, and submits a
 * withdrawal of an amount in a mode. The view receives the resulting WithDrawModel.
 */
package com.soltarel.www.mvp.contract;

import com.soltarel.www.bean.UserModel;
import com.soltarel.www.bean.WithDrawModel;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

/**
 * Withdrawing: the user's account to withdraw to, and the withdrawal.
 */
public interface WithDrawContract {

    interface View extends IBaseView {
        void withDrawApply(WithDrawModel model);

        void setUserModel(UserModel model);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void withDrawApply(String userId, String amount, String mode, String token);

        public abstract void getUserInfo(String userId, String token);
    }
}
