/*
 * Handles two independent server calls: submitting a withdrawal request and loading the user's
 * profile. Neither reads state set by the other, and the presenter keeps no fields. Each result
 * goes to its own view method, and failures are left to ProgressObserver, since no onError is
 * overridden.
 */
package com.soltarel.www.mvp.presenter;

import com.soltarel.www.bean.UserModel;
import com.soltarel.www.bean.WithDrawModel;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.WithDrawContract;
import com.soltarel.www.mvp.model.PersonModule;

/**
 * 提现
 */
public class WithdrawPresenter extends WithDrawContract.Presenter {
    /**
     * The amount and mode strings are forwarded unchanged, with no parsing or range check in this
     * method.
     */
    @Override
    public void withDrawApply(String userId, String amount, String mode, String token) {
        PersonModule.getInstance(Utils.getContext())
                .withdrawApply(userId,amount,mode,token)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<WithDrawModel>(this,true,"加载中...") {
                    @Override
                    public void onSuccess(WithDrawModel model) {
                        getView().withDrawApply(model);
                    }
                });
    }

    /**
     * Same request and handling as in SkillPresenter, delivering the UserModel to setUserModel.
     */
    @Override
    public void getUserInfo(String userId, String token) {
        PersonModule.getInstance(Utils.getContext())
                .getUserInfo(userId,token)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<UserModel>(this,true,"加载中...") {
                    @Override
                    public void onSuccess(UserModel betLotteryUserModel) {
                        getView().setUserModel(betLotteryUserModel);
                    }
                });
    }
}
