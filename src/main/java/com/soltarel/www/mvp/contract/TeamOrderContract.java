/*
 * The presenter loads a page of the team's orders for an order type and pay status. It passes the
 * list, or the error, to the view together with isRefresh.
 */
package com.soltarel.www.mvp.contract;

import com.soltarel.www.bean.TeamOrderModel;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

import java.util.List;

/**
 * The team's orders of a platform, by pay state and page.
 */
public interface TeamOrderContract {

    interface View extends IBaseView {
        void showTeamOrders(List<TeamOrderModel> list, boolean isRefresh);

        void showError(Throwable e, boolean isRefresh);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getTeamOrders(int type, int payStatus, String userId, String token, boolean isRefresh);
    }
}
