/*
 * Links DarenshuoActivity, which implements View and receives the whole DarenshuoBean, to
 * DarenshuoPresenter, which extends Presenter and loads that bean from a user id and channel id.
 */
package com.soltarel.www.test;

import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

public interface DarenshuoContract {
    interface View extends IBaseView {
        void showData(DarenshuoBean darenshuoBean, boolean isRefresh);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getDarenshuoData(String user_id, String user_channel_id, boolean isRefresh);
    }

}
