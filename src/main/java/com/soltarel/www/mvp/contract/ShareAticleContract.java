/*
 * The presenter pages share articles of a type and recommended Taobao products into the view, and
 * fetches an item's share data for setResult. Errors from the paged calls go to showError.
 */
package com.soltarel.www.mvp.contract;

import com.soltarel.www.bean.ArticleModel;
import com.soltarel.www.bean.GoodsShareModel;
import com.soltarel.www.bean.ProductRecommendModel;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

import java.util.List;

/**
 * The circle: share materials of a kind, recommended products, and sharing one.
 */
public interface ShareAticleContract {

    interface View extends IBaseView {
        void showAticleList(List<ArticleModel> list, boolean isRefresh);

        void showShareTaoBao(List<ProductRecommendModel> list, boolean isRefresh);

        void setResult(GoodsShareModel model);

        void showError(Throwable e, boolean isRefresh);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * type picks the kind of material; isRefresh returns through showAticleList or showError.
         */
        public abstract void shareAticle(int type, String userId, String token, boolean isRefresh);

        public abstract void getShareTaoBao(String userId, String token, boolean isRefresh);

        /**
         * Sharing is keyed by skuId and has no paging.
         */
        public abstract void goodsShare(String skuId, String userId, String token);
    }
}
