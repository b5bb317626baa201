/*
 * Loads a list of ShareInviteTempModel for a user. The list and an invite url string reach the
 * view in one shareInviteTemp call, which has the same name as the presenter method.
 */
package com.soltarel.www.mvp.contract;

import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;
import com.soltarel.www.mvp.model.ShareInviteTempModel;

import java.util.List;

public interface ShareInviteContract {

    interface View extends IBaseView {

        void shareInviteTemp(List<ShareInviteTempModel> datas, String invateUrl);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void shareInviteTemp(String mUserToken, String currentUserId);
    }
}
