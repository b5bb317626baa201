/*
 * Requests a GoodsShareModel for a goods id, a current user and a share type, all passed as
 * strings, and hands the result to the view's setResult.
 */
package com.soltarel.www.mvp.contract;

import com.soltarel.www.bean.GoodsShareModel;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

public interface GoodsShareContract {

    interface View extends IBaseView {
        void setResult(GoodsShareModel model);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void goodsShare(String goodsId, String currentUserId, String shareType);
    }
}
