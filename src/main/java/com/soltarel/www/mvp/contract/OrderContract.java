/*
 * Declares two requests for one view, both keyed by token and current user id. userProfit is
 * matched by setUserProfit, which takes a ProfitModel. getLevelMode is matched by
 * showOrderFragment with a boolean, the same pairing MainContract uses.
 */
package com.soltarel.www.mvp.contract;

import com.soltarel.www.bean.ProfitModel;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

public interface OrderContract {

    interface View extends IBaseView {
        void setUserProfit(ProfitModel model);

        void showOrderFragment(boolean b);
    }

    abstract class Presenter extends BasePresenter<OrderContract.View> {

        public abstract void getLevelMode(String mUserToken, String currentUserId);

        public abstract void userProfit(String mUserToken, String currentUserId);
    }
}
