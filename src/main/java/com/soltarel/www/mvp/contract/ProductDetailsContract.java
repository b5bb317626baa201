/*
 * The presenter loads a product's details by item id and collects or uncollects it. The view
 * receives the ProductModel and the new collection flag.
 */
package com.soltarel.www.mvp.contract;

import com.soltarel.www.bean.ProductModel;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

/**
 * A Taobao product's details, and collecting it.
 */
public interface ProductDetailsContract {

    interface View extends IBaseView {
        void setResult(ProductModel model);

        /** The collection changed: "1" collected, "0" not. */
        void setCollection(String collection);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getDetails(String itemId, String uid, String channel);

        /**
         * Collecting sends the whole model, while uncollecting needs only the item id.
         */
        public abstract void collect(ProductModel model, String uid, String channel);

        public abstract void uncollect(String itemId, String uid, String channel);
    }
}
