/*
 * Serves the PDD list page through MainModel: categories under a parent id, a paged goods list,
 * promotion data, and adding or removing a collection entry. The list requests share the page
 * field. The collection calls report the list position back to the view's addOrdel, and only when
 * the response's error code is 0.
 */
package com.soltarel.www.mvp.presenter;

import com.soltarel.www.bean.PddListModel;
import com.soltarel.www.bean.PddPromotionModel;
import com.soltarel.www.common.https.BaseResponse;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.ProductListPddContract;
import com.soltarel.www.mvp.model.MainModel;
import com.soltarel.www.test.PddCategoryBean;

import java.util.List;

/**
 * PDD lists: a refresh asks for the first page, each load-more for the next.
 */
public class ProductListPddPresenter extends ProductListPddContract.Presenter {
    /**
     * The last page requested, starting at 1.
     */
    private int page = 1;

    @Override
    public void getPddCategory(String uid, String channel, String parentId) {
        // The categories under parentId go to showPddCategory as received.
        MainModel.getInstance(Utils.getContext()).getPddCategory(uid, channel, parentId)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<List<PddCategoryBean>>(this, true, "加载中...") {
                    @Override
                    public void onSuccess(List<PddCategoryBean> categories) {
                        getView().showPddCategory(categories);
                    }
                });
    }

    @Override
    public void getProductListOther(String keyword, String sort, String uid, String channel, final boolean isRefresh) {
        // Set before the request: a refresh sends page 1, and later load-mores send 2, 3 and so
        // on. keyword and sort are passed on unchanged on every page.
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
                        // The base observer handles the error; then the view gets it with
                        // isRefresh.
                        super.onError(e);
                        getView().showError(e, isRefresh);
                    }
                });
    }

    @Override
    public void getPddPromotion(String uid, String goodsId, String channel) {
        // The uid, goodsId and channel pass to getPddPromotion in that order; the
        // PddPromotionModel goes to setPromotionInfo.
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

    @Override
    public void appCollectionAdd(String itemId, String itemPic, String itemTitle, String source, String itemPrice, String itemEndPrice,
                                 String couponmoney, String tkmoney, String tkrates, String uid, String channel, final int position) {
        // The item's fields are forwarded in the order the model takes them. position is not sent;
        // it stays with the observer so that success can be reported for that row.
        MainModel.getInstance(Utils.getContext())
                .appCollectionAdd(itemId, itemPic, itemTitle, source, itemPrice, itemEndPrice, couponmoney, tkmoney, tkrates, uid, channel)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handNoResponseResult())
                .subscribe(new ProgressObserver<BaseResponse>(this, false, "") {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // A non-zero error code skips addOrdel, so the row keeps its current
                        // state.
                        if (result.getErrorcode() == 0) {
                            getView().addOrdel(position);
                        }
                    }
                });
    }

    @Override
    public void appCollectionDel(String itemId, String uid, String channel, final int position) {
        // Removal sends only itemId, uid and channel. As with adding, error code 0 reports the
        // same position through addOrdel.
        MainModel.getInstance(Utils.getContext()).appCollectionDel(itemId, uid, channel)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handNoResponseResult())
                .subscribe(new ProgressObserver<BaseResponse>(this, false, "") {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        if (result.getErrorcode() == 0) {
                            getView().addOrdel(position);
                        }
                    }
                });
    }
}
