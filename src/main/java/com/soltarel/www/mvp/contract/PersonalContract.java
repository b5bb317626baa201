/*
 * Declares three calls keyed by token and current user id. getUserInfo yields a UserModel.
 * userVersion also sends the current version and yields a VersionModel. userSettingTaobao yields a
 * BaseNoDataResponse.
 */
package com.soltarel.www.mvp.contract;

import com.soltarel.www.bean.UserModel;
import com.soltarel.www.bean.VersionModel;
import com.soltarel.www.common.https.BaseNoDataResponse;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

public interface PersonalContract {

    interface View extends IBaseView {

        void setUserModel(UserModel model);

        void setUserVersion(VersionModel model);

        void userSettingTaobao(BaseNoDataResponse data);
    }

    abstract class Presenter extends BasePresenter<PersonalContract.View> {

        public abstract void getUserInfo(String token, String currentUserId);

        public abstract void userVersion(String token, String currentUserId, String currentVersion);

        public abstract void userSettingTaobao(String token, String currentUserId);
    }
}
