/*
 * Fetches the user's profit figures and decides whether the order fragment is shown, passing each
 * result to the view. userProfit receives an unwrapped ProfitModel and hands it over. getLevelMode
 * keeps the raw BaseResponse and turns its error code into a yes or no for showOrderFragment. The
 * two methods share no state and can be called in any order.
 */
package com.soltarel.www.mvp.presenter;

import android.support.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.soltarel.www.bean.ProfitModel;
import com.soltarel.www.common.https.BaseResponse;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.OrderContract;
import com.soltarel.www.mvp.model.MainModel;
import com.soltarel.www.mvp.model.OrderModule;

/**
 * 收益
 *
 */

public class OrderPresenter extends OrderContract.Presenter {
    @Override
    public void userProfit(String userId, String token) {
        OrderModule.getInstance(Utils.getContext()).userProfit(userId, token)
                    .compose(RxUtil.observableIO2Main(getView()))
                    .compose(RxUtil.handResult())
                    .subscribe(new ProgressObserver<ProfitModel>(this, true, "加载中...") {
                        // Only onSuccess is overridden, so a failed profit load goes to
                        // ProgressObserver's own error handling and the view is not called.
                        @Override
                        public void onSuccess(ProfitModel listBaseResponse) {
                        	
                            getView().setUserProfit(listBaseResponse);
                        }
                    });
    }


    @Override
    public void getLevelMode(final String userId, final String token) {
        // Uses the same MainModel team-order-page request that PersonalCenterPresenter uses for
        // its order checks, but here the error code decides whether the fragment is visible.
        MainModel.getInstance(Utils.getContext()).getTeamOrderPage(userId, token)
                         .compose(RxUtil.observableIO2Main(getView()))
                         .compose(RxUtil.handNoResponseResult())
                         .subscribe(new ProgressObserver<BaseResponse>(this, false, "加载中...") {
                             @Override
                             public void onSuccess(BaseResponse baseResponse) {
                                 if (baseResponse != null) {
                                     // Code 1 also shows the server's message as a toast, and it
                                     // still counts as showing the fragment.
                                     if (baseResponse.getErrorcode() == 1) {
                                         ToastUtils.showShort(baseResponse.getMsg());
                                     }

                                     // Only code 2 hides the fragment. Code 0 gives true, code 1
                                     // gives true after the toast, and code 2 gives false.
                                     getView().showOrderFragment(baseResponse.getErrorcode() != 2);
                                 } else {
                                     getView().showOrderFragment(false);
                                 }


                             }

                             @Override
                             public void onError(@NonNull Throwable e) {
                                 // The parent handles the error first; the fragment is then
                                 // hidden, so a failed call gets the same answer as a null
                                 // response.
                                 super.onError(e);
                                 getView().showOrderFragment(false);
                             }
                         });
    }



}
