/*
 * Fetches a UserModel from a token and current user id and hands it to setUserModel, the view's
 * only callback.
 */
package com.soltarel.www.mvp.contract;

import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

public interface SkillContract {

    interface View extends IBaseView {
        void setUserModel(UserModel model);
    }

    abstract class Presenter extends BasePresenter<SkillContract.View> {

        public abstract void getUserInfo(String token, String currentUserId);
    }
}
