/*
 * Two independent PersonModule requests share the same uid and token: getUserInfo loads the user's
 * UserModel for setUserModel, and userKalMan submits contain_info and invite_code and passes the
 * bare BaseNoDataResponse to the view. The class keeps no state between them, so they can be
 * issued in any order.
 */
package com.soltarel.www.mvp.presenter;

import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.https.BaseNoDataResponse;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.KalManContract;
import com.soltarel.www.mvp.model.PersonModule;

/**
 * <b>包名：</b>com.soltarel.www.mvp.presenter<br>
 */

public class KalManPresenter extends KalManContract.Presenter {


    @Override
    public void getUserInfo(String uid, String token) {
        PersonModule.getInstance(Utils.getContext())
                .getUserInfo(uid,token)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<UserModel>(this,true,"加载中...") {
                    @Override
                    public void onSuccess(UserModel userModel) {
                        getView().setUserModel(userModel);
                    }
                });
    }

    @Override
    public void userKalMan(String uid, String token, String contain_info, String invite_code) {
        // handNoResponseResult hands the whole response to onSuccess, so checking its outcome is
        // left to the view's userKalMan; no onError override exists, so failures stop at
        // ProgressObserver.
        PersonModule.getInstance(Utils.getContext())
                .userKalMan(uid,token,contain_info,invite_code)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handNoResponseResult())
                .subscribe(new ProgressObserver<BaseNoDataResponse>(this,true,"加载中...") {
                    @Override
                    public void onSuccess(BaseNoDataResponse baseNoDataResponse) {
                        getView().userKalMan(baseNoDataResponse);
                    }
                });
    }
}
