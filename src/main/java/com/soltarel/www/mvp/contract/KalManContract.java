/*
 * Holds two presenter calls for one view. getUserInfo answers with a UserModel through
 * setUserModel. userKalMan sends from and to users, a group and a remark, and answers with a
 * BaseNoDataResponse through the view's userKalMan.
 */
package com.soltarel.www.mvp.contract;

import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.https.BaseNoDataResponse;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

public interface KalManContract {

    interface View extends IBaseView {
        void setUserModel(UserModel model);

        void userKalMan(BaseNoDataResponse response);
    }

    abstract class Presenter extends BasePresenter<KalManContract.View> {

        public abstract void getUserInfo(String token, String currentUserId);

        public abstract void userKalMan(String from_user, String to_user, String group, String remark);
    }
}
