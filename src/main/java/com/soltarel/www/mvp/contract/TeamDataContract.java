/*
 * Loads one TeamProfitModel for a user from a token and current user id. It is delivered through
 * setTeamData, or a Throwable is delivered through showError.
 */
package com.soltarel.www.mvp.contract;

import com.soltarel.www.bean.TeamProfitModel;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

public interface TeamDataContract {

    interface View extends IBaseView {

        void setTeamData(TeamProfitModel data);

        void showError(Throwable ex);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getUserTeamProfit(String userToken, String currentUserId);
    }
}
