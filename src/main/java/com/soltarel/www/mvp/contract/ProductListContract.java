/*
 * Lists products in two ways, each with its own view callback carrying a hasMore flag.
 * getGoodHaoList fetches a plain list, and getCategoryproductlist fetches a list by keyword and
 * coupon discount range. Items are added to or removed from a collection through appCollectionAdd
 * and appCollectionDel.
 */
package com.soltarel.www.mvp.contract;

import com.soltarel.www.bean.ProductModel;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

import java.util.List;

public interface ProductListContract {

    interface View extends IBaseView {

        /**
         * appCollectionAdd and appCollectionDel both end with an int i, and this single int
         * callback is the view's only answer to either of them.
         */
        void addOrdel(int model);

        void showError(Throwable ex, boolean isRefresh);

        void showProductList(List<ProductModel> returnList, boolean hasMore);

        void showCategoryProductList(List<ProductModel> returnList, boolean hasMore);
    }

    abstract class Presenter extends BasePresenter<ProductListContract.View> {

        public abstract void appCollectionAdd(String mUserToken, String currentUserId, String name, String img, String keyword, String cat_price, String price, String former_price, String author, String app_key, String session_id, int i);

        public abstract void appCollectionDel(String mUserToken, String currentUserId, String keyword, int i);

        /**
         * Takes the page twice, as the string page_index and the int pageIndex, plus an islinshi
         * flag that getCategoryproductlist also takes.
         */
        public abstract void getGoodHaoList(String token, String uid, String page_index, String seller_type, int pageIndex, boolean islinshi);

        public abstract void getCategoryproductlist(String token, String uid, String page_index, String seller_type, String keyword, String coupon_discount_s, String coupon_discount_e, boolean islinshi);
    }
}
