/*
 * Paged Taobao search, paged PDD lists, and PDD promotion data through MainModel. Both list
 * methods share the one page field, and each reports the list or the error to the view with
 * isRefresh.
 */
package com.soltarel.www.mvp.presenter;

import com.soltarel.www.bean.PddListModel;
import com.soltarel.www.bean.PddPromotionModel;
import com.soltarel.www.bean.ProductModel;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.SearchDetailsContract;
import com.soltarel.www.mvp.model.MainModel;

import java.util.List;

/**
 * Search results: a refresh asks for the first page, each load-more for the next.
 */
public class SearchDetailsPresenter extends SearchDetailsContract.Presenter {
    /**
     * Shared by getGoodsSearch and getProductListOther. A refresh through either one resets it to
     * 1 for both.
     */
    private int page = 1;

    @Override
    public void getGoodsSearch(String keyword, String sort, String uid, String channel, int level, final boolean isRefresh) {
        // Set before the request: a refresh sends 1, and each following load-more sends the next
        // page. level is passed to the search unchanged.
        page = isRefresh ? 1 : page + 1;
        MainModel.getInstance(Utils.getContext()).getGoodsSearch(keyword, sort, page, uid, channel, level)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<List<ProductModel>>(this, false, "") {
                    @Override
                    public void onSuccess(List<ProductModel> list) {
                        getView().setProductList(list, isRefresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().showError(e, isRefresh);
                    }
                });
    }

    @Override
    public void getProductListOther(String keyword, String sort, String uid, String channel, final boolean isRefresh) {
        // This uses the same field as getGoodsSearch, so the page sent continues from whichever
        // list method ran last, unless isRefresh is true.
        page = isRefresh ? 1 : page + 1;
        MainModel.getInstance(Utils.getContext()).getPddList(keyword, sort, page, uid, channel)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<List<PddListModel>>(this, false, "") {
                    @Override
                    public void onSuccess(List<PddListModel> list) {
                        getView().showProductList(list, isRefresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().showError(e, isRefresh);
                    }
                });
    }

    @Override
    public void getPddPromotion(String uid, String goodsId, String channel) {
        // The promotion request has no page; its result goes to setPromotionInfo.
        MainModel.getInstance(Utils.getContext()).getPddPromotion(uid, goodsId, channel)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<PddPromotionModel>(this, true, "加载中...") {
                    @Override
                    public void onSuccess(PddPromotionModel promotion) {
                        getView().setPromotionInfo(promotion);
                    }
                });
    }
}
