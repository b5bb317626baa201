/*
 * Fetches the current user's profile and gives it to the view.
 */
package com.soltarel.www.mvp.presenter;

import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.SkillContract;
import com.soltarel.www.mvp.model.PersonModule;

/**
 * 赚钱攻略
 */
public class SkillPresenter extends SkillContract.Presenter {

    /**
     * The observer is typed on UserModel, so the chain delivers the model itself rather than a
     * response wrapper. Any failure is left to ProgressObserver, because onError is not
     * overridden.
     */
    @Override
    public void getUserInfo(String userId, String token) {
        PersonModule.getInstance(Utils.getContext())
                .getUserInfo(userId,token)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<UserModel>(this,true,"加载中...") {
                    @Override
                    public void onSuccess(UserModel model) {
                        getView().setUserModel(model);
                    }
                });
    }
}
