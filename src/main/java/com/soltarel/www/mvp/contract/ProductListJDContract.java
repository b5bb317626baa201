/*
 * The presenter pages JD goods into the view, passing isRefresh through to the list or error
 * callback. It also fetches one item's details for setResult.
 */
package com.soltarel.www.mvp.contract;

import com.soltarel.www.bean.JDProductModel;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

import java.util.List;

/**
 * JD goods by page, and the affiliate link of one to open in JD.
 */
public interface ProductListJDContract {

    interface View extends IBaseView {
        void showProductList(List<JDProductModel> productList, boolean isRefresh);

        void showError(Throwable e, boolean isRefresh);

        void setResult(JDProductModel result);

        void addOrdel(int position);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getProductListOther(String uid, String channel, boolean isRefresh);

        /**
         * Identifies the item by skuId together with eliteId and coupon URL, and takes a token
         * where the list call takes a channel.
         */
        public abstract void getJdDetails(String skuId, String eliteId, String couponUrl, String uid, String token);
    }
}
