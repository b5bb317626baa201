/*
 * Presenter for the Alipay account screen: it loads the user's profile and binds or unbinds the
 * Alipay account through PersonModule, then hands each result to the view. Each call composes
 * RxUtil.observableIO2Main with the view, then an RxUtil response transformer, and reports through
 * a ProgressObserver.
 */
package com.soltarel.www.mvp.presenter;

import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.https.BaseNoDataResponse;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.AliPayContract;
import com.soltarel.www.mvp.model.PersonModule;

/**
 * Reads and changes the user's Alipay account.
 */
public class AliPayPresenter extends AliPayContract.Presenter {

    @Override
    public void getUserInfo(String uid, String channel) {
        // Loads with no progress dialog (false, empty text). handResult turns the BaseResponse
        // stream into a UserModel stream, since the observer is typed for UserModel.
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
    public void bindAlipay(String uid, String channel, String account, String name) {
        // Shows a progress dialog with a wait message while binding. handNoResponseSuccess keeps
        // the BaseNoDataResponse, which bindResult receives whole.
        PersonModule.getInstance(Utils.getContext()).bindAlipay(uid, channel, account, name)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handNoResponseSuccess())
                .subscribe(new ProgressObserver<BaseNoDataResponse>(this, true, "请稍候...") {
                    @Override
                    public void onSuccess(BaseNoDataResponse response) {
                        getView().bindResult(response);
                    }
                });
    }
}
