/*
 * Loads a Taobao product's details and toggles its place in the user's collection through
 * MainModel. On a collect or uncollect, the view is told "1" or "0" through setCollection, and
 * only when the response's error code is 0.
 */
package com.soltarel.www.mvp.presenter;

import com.soltarel.www.bean.ProductModel;
import com.soltarel.www.common.https.BaseResponse;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.ProductDetailsContract;
import com.soltarel.www.mvp.model.MainModel;

/**
 * A Taobao product's details; collecting adds it to the user's collection, uncollecting removes it.
 */
public class ProductDetailsPresenter extends ProductDetailsContract.Presenter {

    @Override
    public void getDetails(String itemId, String uid, String channel) {
        // The product found by itemId goes to setResult, and the same model can later be passed to
        // collect.
        MainModel.getInstance(Utils.getContext()).getGoodsDetail(itemId, uid, channel)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<ProductModel>(this, true, "加载中...") {
                    @Override
                    public void onSuccess(ProductModel model) {
                        getView().setResult(model);
                    }
                });
    }

    @Override
    public void collect(ProductModel model, String uid, String channel) {
        // Sends the product's id, first picture, title, source, prices, coupon money and tk
        // fields. get(0) needs item_pic to hold at least one picture.
        MainModel.getInstance(Utils.getContext())
                .appCollectionAdd(model.getItem_id(), model.getItem_pic().get(0), model.getItem_title(), model.getSource(), model.getItem_price(),
                        model.getItem_end_price(), model.getCouponmoney(), model.getTkmoney(), model.getTkrates(), uid, channel)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handNoResponseResult())
                .subscribe(new ProgressObserver<BaseResponse>(this, false, "") {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // Only error code 0 marks the product as collected; any other code leaves
                        // the view's state unchanged.
                        if (result.getErrorcode() == 0) {
                            getView().setCollection("1");
                        }
                    }
                });
    }

    @Override
    public void uncollect(String itemId, String uid, String channel) {
        MainModel.getInstance(Utils.getContext()).appCollectionDel(itemId, uid, channel)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handNoResponseResult())
                .subscribe(new ProgressObserver<BaseResponse>(this, false, "") {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // As with collect, only error code 0 changes the view, here to "0".
                        if (result.getErrorcode() == 0) {
                            getView().setCollection("0");
                        }
                    }
                });
    }
}
