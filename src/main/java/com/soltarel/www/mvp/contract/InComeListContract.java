/*
 * Pages through a user's IncomeDetailModel list. getUserBills takes the page as a string, and
 * showUserBillList also receives a currentpage string alongside the rows. The isRefresh flag is
 * carried to both the success and the error callbacks.
 */
package com.soltarel.www.mvp.contract;

import com.soltarel.www.bean.IncomeDetailModel;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

import java.util.List;

public interface InComeListContract {

    interface View extends IBaseView {
        void showError(Throwable ex, boolean isRefresh);

        void showUserBillList(List<IncomeDetailModel> returnList, String currentpage, boolean isRefresh);
    }

    abstract class Presenter extends BasePresenter<InComeListContract.View> {

        public abstract void getUserBills(String userToken, String currentUserId, String currentpage, boolean isRefresh);
    }
}
