/*
 * Contract for a collection screen: the view receives a page of collected items, errors and
 * promotion info, and the presenter loads a collection page or promotion info for a user and
 * channel.
 */
package com.soltarel.www.test;

import com.soltarel.www.bean.PddPromotionModel;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

import java.util.List;

public interface CollectContract {
    interface View extends IBaseView {
        void showData(List<MyCollectBean> list);
        void showError(Throwable throwable);
        void setPromotionInfo(PddPromotionModel promotionModel);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * CollectPresenter forwards the third argument as the page number.
         */
        public abstract void getCollectData(String userId, String userChannelId, String goodsSign,String pageSize,boolean isRefresh);
        public abstract void getPddPromotion(String userId, String userChannelId, String goodsSign);
    }
}
