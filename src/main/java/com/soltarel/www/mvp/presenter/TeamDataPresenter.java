/*
 * Fetches the team profit summary for a user and passes it to the view. Failures are reported
 * through the view's one-argument showError.
 */
package com.soltarel.www.mvp.presenter;

import android.support.annotation.NonNull;

import com.soltarel.www.bean.TeamProfitModel;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.TeamDataContract;
import com.soltarel.www.mvp.model.TeamModule;

/**
 * 团队数据
 */
public class TeamDataPresenter extends TeamDataContract.Presenter{
    /**
     * Errors are handled by ProgressObserver through super.onError and then forwarded to the view.
     * This call has no refresh flag, so showError takes only the throwable.
     */
    @Override
    public void getUserTeamProfit(String userId, String token) {
        TeamModule.getInstance(Utils.getContext())
                .userTeamProfit(userId,token)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<TeamProfitModel>(this,true,"加载中...") {
                    @Override
                    public void onSuccess(TeamProfitModel model) {
                        getView().setTeamData(model);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        getView().showError(e);
                    }
                });
    }
}
