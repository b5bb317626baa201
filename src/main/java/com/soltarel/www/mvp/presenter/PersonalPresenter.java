/*
 * Serves the personal page with three independent requests through PersonModule: the user's info,
 * a version check against the current version, and the Taobao setting. Each passes its success
 * result to a matching view method.
 */
package com.soltarel.www.mvp.presenter;

import com.soltarel.www.bean.UserModel;
import com.soltarel.www.bean.VersionModel;
import com.soltarel.www.common.https.BaseNoDataResponse;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.PersonalContract;
import com.soltarel.www.mvp.model.PersonModule;

/**
 * The personal page: the user, the newest version, and the Taobao setting.
 */
public class PersonalPresenter extends PersonalContract.Presenter {

    @Override
    public void getUserInfo(String uid, String channel) {
        // The UserModel goes to setUserModel unchanged.
        PersonModule.getInstance(Utils.getContext()).getUserInfo(uid, channel)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<UserModel>(this, false, "") {
                    @Override
                    public void onSuccess(UserModel user) {
                        getView().setUserModel(user);
                    }
                });
    }

    @Override
    public void userVersion(String uid, String channel, String currentVersion) {
        // The current version is sent with uid and channel. The VersionModel that comes back goes
        // to setUserVersion.
        PersonModule.getInstance(Utils.getContext()).userVersion(uid, channel, currentVersion)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<VersionModel>(this, true, "检查中...") {
                    @Override
                    public void onSuccess(VersionModel version) {
                        getView().setUserVersion(version);
                    }
                });
    }

    @Override
    public void userSettingTaobao(String uid, String channel) {
        // This request goes through handNoResponseResult rather than handResult, and the observer
        // receives the BaseNoDataResponse itself. The view gets the whole response.
        PersonModule.getInstance(Utils.getContext()).userSettingTaobao(uid, channel)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handNoResponseResult())
                .subscribe(new ProgressObserver<BaseNoDataResponse>(this, false, "") {
                    @Override
                    public void onSuccess(BaseNoDataResponse response) {
                        getView().userSettingTaobao(response);
                    }
                });
    }
}
