/*
 * The presenter runs a keyword search for either Taobao goods or PDD goods. Taobao results arrive
 * as ProductModel lists in setProductList, and PDD results as PddListModel lists in
 * showProductList; showError serves both.
 */
package com.soltarel.www.mvp.contract;

import com.soltarel.www.bean.PddListModel;
import com.soltarel.www.bean.PddPromotionModel;
import com.soltarel.www.bean.ProductModel;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

import java.util.List;

/**
 * Search results: Taobao goods or PDD goods of a keyword in a sort, by page, and a PDD goods'
 * promotion links.
 */
public interface SearchDetailsContract {

    interface View extends IBaseView {
        void addOrdel(int position);

        void setProductList(List<ProductModel> list, boolean isRefresh);

        void showProductList(List<PddListModel> list, boolean isRefresh);

        void setPromotionInfo(PddPromotionModel model);

        void showError(Throwable e, boolean isRefresh);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * The Taobao search also takes a level, which the PDD search does not; both carry
         * isRefresh to the view.
         */
        public abstract void getGoodsSearch(String keyword, String sort, String uid, String channel, int level, boolean isRefresh);

        public abstract void getProductListOther(String keyword, String sort, String uid, String channel, boolean isRefresh);

        public abstract void getPddPromotion(String uid, String goodsId, String channel);
    }
}
