/*
 * Two lookups fill one view. getPddDetails uses a goods_sign and fills setResult with a
 * PddDetailModel. getPddPromotion uses a token and goods id and fills setPromotionInfo with a
 * PddPromotionModel.
 */
package com.soltarel.www.mvp.contract;

import com.soltarel.www.bean.PddDetailModel;
import com.soltarel.www.bean.PddPromotionModel;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

public interface PddDetailsContract {

    interface View extends IBaseView {
        void setResult(PddDetailModel model);

        void setPromotionInfo(PddPromotionModel model);
    }

    abstract class Presenter extends BasePresenter<PddDetailsContract.View> {

        public abstract void getPddDetails(String goods_sign, String currentUserId);

        public abstract void getPddPromotion(String userToken, String goodsId, String currentUserId);
    }
}
