/*
 * Loads one JDProductModel from a coupon url, a goods id, the current user id and a pid, and
 * passes it to the view's setResult. The view declares no error callback.
 */
package com.soltarel.www.mvp.contract;

import com.soltarel.www.bean.JDProductModel;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

public interface JdDetailsContract {

    interface View extends IBaseView {
        void setResult(JDProductModel model);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getJdDetails(String couponUrl, String goodsId, String currentUserId, String pid);
    }
}
