/*
 * Loads team orders page by page, filtered by the type and pay status the caller gives. The
 * currentPage field is the only state and is shared across calls: a refresh resets it to 1, a
 * load-more moves it forward, and a failed load-more moves it back. Results and errors both go to
 * the view with the refresh flag.
 */
package com.soltarel.www.mvp.presenter;

import android.support.annotation.NonNull;

import com.soltarel.www.bean.TeamOrderModel;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.TeamOrderContract;
import com.soltarel.www.mvp.model.TeamModule;

import java.util.List;

/**
 * 团队订单
 */
public class TeamOrderPresenter extends TeamOrderContract.Presenter {
    /**
     * Starts at 1, and only getTeamOrders changes it.
     */
    private int currentPage = 1;
    @Override
    public void getTeamOrders(int type, int paySatatus, String userId, String token, boolean isRefresh) {
        if (isRefresh){
            currentPage = 1;
        }else {
            // The counter advances before the request and goes back if it fails, so the next call
            // asks for that page again.
            currentPage++;
        }
        TeamModule.getInstance(Utils.getContext())
                .userTeamOrder(type,paySatatus,currentPage,userId,token)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.<List<TeamOrderModel>>handResult())
                .subscribe(new ProgressObserver<List<TeamOrderModel>> (this,true,"加载中...") {
                    @Override
                    public void onSuccess(List<TeamOrderModel> list) {
                        getView().showTeamOrders(list,isRefresh);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // With pages 1 to 3 loaded, a load-more sends 4, and on failure the
                        // counter returns to 3. A failed refresh leaves it at 1.
                        if (!isRefresh) currentPage--;
                        getView().showError(e,isRefresh);
                    }
                });

    }
}
