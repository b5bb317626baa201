/*
 * Loads a user's orders one page at a time and hands each page, or the error, to the view together
 * with the isRefresh flag. The only state is currentPage: a refresh sets it to 1 and a load-more
 * adds one before the request goes out. The order module's observable passes through two RxUtil
 * transformers, and a ProgressObserver then receives the unwrapped list.
 */
package com.soltarel.www.mvp.presenter;

import android.support.annotation.NonNull;

import com.soltarel.www.bean.OrderModel;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.OrderListContract;
import com.soltarel.www.mvp.model.OrderModule;

import java.util.List;

/**
 * 订单列表
 *
 */

public class OrderListPresenter extends OrderListContract.Presenter {
    /**
     * Page number of the most recent request, starting at 1. It is shared by all calls, so two
     * load-mores that overlap each move it on by one.
     */
    private int currentPage = 1;

    @Override
    public void getUserOrder(String userId, String orderStatus, String token,  boolean isRefresh) {
        if (isRefresh) {
            currentPage = 1;
        } else {
            currentPage ++;
        }

        // The page is sent as a string: after a refresh and then two load-mores, it is "3".
        OrderModule.getInstance(Utils.getContext()).userOrder(userId, currentPage + "", orderStatus, token)
                   .compose(RxUtil.observableIO2Main(getView()))
                   .compose(RxUtil.handResult())
                   .subscribe(new ProgressObserver<List<OrderModel>>(this, true, "加载中...") {
                       @Override
                       public void onSuccess(List<OrderModel> listBaseResponse) {
                           getView().showOrderList(listBaseResponse, isRefresh);
                       }

                       @Override
                       public void onError(@NonNull Throwable e) {
                           super.onError(e);
                           // A failed load-more takes the counter back, so the next one asks
                           // for the same page.
                           if (!isRefresh) currentPage--;
                           getView().showError(e, isRefresh);

                       }
                   });
    }
}
