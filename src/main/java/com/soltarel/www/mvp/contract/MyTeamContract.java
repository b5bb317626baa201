/*
 * The presenter fetches a page of fans and hands either the list or the error to the view.
 */
package com.soltarel.www.mvp.contract;

import com.soltarel.www.bean.FanModel;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

import java.util.List;

/**
 * The users the user invited, by page.
 */
public interface MyTeamContract {

    interface View extends IBaseView {
        /**
         * isRefresh travels from getFans to both callbacks, so the view knows whether the reply
         * answers a refresh.
         */
        void showFans(List<FanModel> fans, boolean isRefresh);

        void showError(Throwable e, boolean isRefresh);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getFans(String uid, String channel, boolean isRefresh);
    }
}
