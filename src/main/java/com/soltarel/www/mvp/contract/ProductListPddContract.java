/*
 * The presenter loads PDD categories under a parent id, pages a keyword's goods in a sort, fetches
 * an item's promotion links, and adds or removes collections. Each call answers through the
 * matching view callback.
 */
package com.soltarel.www.mvp.contract;

import com.soltarel.www.bean.PddListModel;
import com.soltarel.www.bean.PddPromotionModel;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;
import com.soltarel.www.test.PddCategoryBean;

import java.util.List;

/**
 * The PDD categories, a category's goods by page and sort, a goods' promotion links, and collecting.
 */
public interface ProductListPddContract {

    interface View extends IBaseView {
        void showPddCategory(List<PddCategoryBean> classfiy);

        void showProductList(List<PddListModel> pddListModel, boolean isRefresh);

        void showError(Throwable e, boolean isRefresh);

        void setPromotionInfo(PddPromotionModel promotionModel);

        /** The row whose collection changed. */
        void addOrdel(int position);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getPddCategory(String uid, String channel, String parentId);

        /**
         * isRefresh is carried through to showProductList or showError.
         */
        public abstract void getProductListOther(String keyword, String sort, String uid, String channel, boolean isRefresh);

        public abstract void getPddPromotion(String uid, String goodsId, String channel);

        /**
         * Collecting sends the item's display and price fields. position comes back through
         * addOrdel so the view can update that row.
         */
        public abstract void appCollectionAdd(String itemId, String itemPic, String itemTitle, String source, String itemPrice, String itemEndPrice,
                                              String couponmoney, String tkmoney, String tkrates, String uid, String channel, int position);

        /**
         * Removal needs only the item id; position again returns through addOrdel.
         */
        public abstract void appCollectionDel(String itemId, String uid, String channel, int position);
    }
}
