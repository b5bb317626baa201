/*
 * Backs a view with six kinds of request: user info, user core data, personal and team order
 * pages, adverts, and head image upload. Each kind has its own success callback on the view. The
 * view has one error callback, setError.
 */
package com.soltarel.www.mvp.contract;

import android.net.Uri;

import com.soltarel.www.bean.ComponentsBean;
import com.soltarel.www.bean.UserCoreBean;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

import java.io.File;

public interface PersonalCenterContract {

    interface View extends IBaseView {
        void setError(Throwable ex);

        void setUserModel(UserModel model);

        void setUserCore(UserCoreBean coreBean);

        /**
         * Both this and isTeamOrderEnough take an int count, not a boolean.
         */
        void isOrderEnough(int count);

        void isTeamOrderEnough(int count);

        /**
         * getAdvert is a single request, but the view exposes two slots, showAd1 and showAd2, each
         * taking a ComponentsBean.
         */
        void showAd1(ComponentsBean bean);

        void showAd2(ComponentsBean bean);

        void uploadSuccess(String url);
    }

    abstract class Presenter extends BasePresenter<PersonalCenterContract.View> {

        public abstract void getUserInfo(String token, String currentUserId);

        public abstract void getUserCore(String token, String currentUserId);

        public abstract void getOrderPage(String token, String currentUserId);

        public abstract void getTeamOrderPage(String token, String currentUserId);

        public abstract void getAdvert(String token, String currentUserId);

        /**
         * This overload takes a File and the next takes an Android Uri. Both are matched by one
         * callback, uploadSuccess, which takes a url string.
         */
        public abstract void uploadHeadImage(String mUserToken, String mUserId, File file);

        public abstract void uploadHeadImage(String mUserToken, String mUserId, Uri imageUri);
    }
}
