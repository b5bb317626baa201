/*
 * Pairs a view that receives the limited-time product list through showData with a presenter whose
 * getData fetches that list for an hour type, user id and channel id.
 */
package com.soltarel.www.test;

import com.soltarel.www.bean.LimitedTimeBean;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

import java.util.List;

public interface LimitedTimeFragmentContract {
    interface View extends IBaseView {
        void showData(List<LimitedTimeBean> beans);
    }
    abstract class Presenter extends BasePresenter<View> {
        public abstract void getData(String hour_type, String user_id, String user_channel_id);
    }
}
