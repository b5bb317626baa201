/*
 * Declares two presenter requests, both keyed by a user token and current user id. getUserChart
 * answers with a ChartModel through setChartData, and getFans answers with a list of
 * PotentialFanModel through showFans.
 */
package com.soltarel.www.mvp.contract;

import com.soltarel.www.bean.ChartModel;
import com.soltarel.www.bean.PotentialFanModel;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

import java.util.List;

public interface ChartDataContract {

    interface View extends IBaseView {
        void showError(Throwable ex, boolean isRefresh);

        void setChartData(ChartModel chartModel);

        void showFans(List<PotentialFanModel> datas, boolean isRefresh);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getUserChart(String userToken, String currentUserId);

        /**
         * The isRefresh argument here appears again in showFans and showError, so the view gets
         * the same flag back.
         */
        public abstract void getFans(int userType, String userToken, String currentUserId, boolean isRefresh);
    }
}
