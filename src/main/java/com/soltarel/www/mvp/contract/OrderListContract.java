/*
 * Loads a user's orders page by page. getUserOrder takes a string page index and a certificate
 * number, and showOrderList returns the rows with a hasMore flag for further pages.
 */
package com.soltarel.www.mvp.contract;

import com.soltarel.www.bean.OrderModel;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

import java.util.List;

public interface OrderListContract {

    interface View extends IBaseView {
        void showError(Throwable ex, boolean isRefresh);

        /**
         * Unlike showError, this callback carries no isRefresh flag, only hasMore.
         */
        void showOrderList(List<OrderModel> returnList, boolean hasMore);
    }

    abstract class Presenter extends BasePresenter<OrderListContract.View> {

        public abstract void getUserOrder(String userToken, String pageIndex, String certificateNumber, boolean isRefresh);
    }
}
