/*
 * Declares the MVP contract for the high-commission screen. The view receives a list of products,
 * errors, and the position of an item whose collection state changed. The presenter loads the data
 * and adds or deletes collections. The position given to appCollectionAdd or appCollectionDel is
 * the one the view later gets back in addOrdel.
 */
package com.soltarel.www.test;

import com.soltarel.www.bean.ProductModel;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

import java.util.List;

/**
 * 高佣金
 */
public interface HighCommissionContract {
    interface View extends IBaseView {

        void showHighCommissionData(List<ProductModel> productModels);
        /**
         * Called both for request failures and for empty results.
         */
        void showError(Throwable e);
        void addOrdel(int position);
    }


    abstract class Presenter extends BasePresenter<HighCommissionContract.View> {
        public abstract void getHighCommissionData(String category_id, String  page, String id,
                                               String user_channel_id, boolean isCache);

        public abstract void appCollectionAdd(String item_id, String item_pic, String item_title, String source,
                                              String item_price, String item_end_price, String couponmoney,
                                              String commission, String tkrates, String user_id, String user_channel_id, int position);
        public abstract void appCollectionDel(String collection_item_id, String user_id, String user_channel_id, int position);
    }
}
