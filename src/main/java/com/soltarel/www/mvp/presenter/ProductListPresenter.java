/*
 * Loads paged product lists and toggles a product's collected state, fetching through the
 * MainModel singleton and reporting results to the contract's view. Each call builds one Rx chain
 * that runs through RxUtil.observableIO2Main bound to the view, then RxUtil.handNoResponseResult,
 * and is subscribed with a ProgressObserver. Two separate string page cursors are kept between
 * calls, one for the hot list and one for the category list. A refresh resets its cursor to "1",
 * and each successful page stores the server's next value so the following non-refresh call
 * continues from there.
 */
package com.soltarel.www.mvp.presenter;

import android.support.annotation.NonNull;

import com.soltarel.www.bean.ProductModel;
import com.soltarel.www.common.https.BasePageResponse;
import com.soltarel.www.common.https.BaseResponse;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.ProductListContract;
import com.soltarel.www.mvp.model.MainModel;

import java.util.List;

public class ProductListPresenter extends ProductListContract.Presenter {

    /**
     * Page sent with the next getGoodHaoList request; it is independent of cpage, so paging one
     * list does not move the other.
     */
    private String currentPage = "1";

    @Override
    public void getGoodHaoList(String type, String username, String keyword, String extra, int distance, boolean isrefresh) {
        // A refresh restarts at the first page; otherwise the value saved from the last successful
        // response is reused, e.g. "1" on the first call, then whatever getNext returned.
        if (isrefresh) {
            currentPage = "1";
        }
        MainModel.getInstance(Utils.getContext()).getGoodHaoList(type, username, currentPage, keyword, extra,distance)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handNoResponseResult())
                .subscribe(new ProgressObserver<BasePageResponse<List<ProductModel>>>(this, true, "加载中...") {
                    @Override
                    public void onSuccess(BasePageResponse<List<ProductModel>> result) {
                        if (result.getErrorcode() == 0) {
                            // The cursor advances only on errorcode 0, so after a failure the same
                            // page is requested again.
                            currentPage = result.getNext();
                            getView().showProductList(result.getData(),isrefresh);
                        } else {
                            // No exception exists on this path, so an empty Throwable is passed;
                            // isrefresh tells the view whether a reload or a load-more failed.
                            getView().showError(new Throwable(),isrefresh);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Keeps ProgressObserver's own error handling before the view is notified.
                        super.onError(e);
                        getView().showError(e,isrefresh);
                    }

                });
    }

    /**
     * Page cursor for getCategoryproductlist, reset and advanced in the same way as currentPage.
     */
    private String cpage = "1";

    @Override
    public void getCategoryproductlist(String categoryname, String keyword, String orderStr, String order, String area,
                                       String minPrice, String maxPrice, boolean isrefresh) {
        if (isrefresh) {
            cpage = "1";
        }
        // cpage is read here, after the refresh check, so a refresh request always asks for page
        // "1".
        MainModel.getInstance(Utils.getContext()).getCategoryproductlist(categoryname, keyword, orderStr, cpage, area, minPrice, maxPrice)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handNoResponseResult())
                .subscribe(new ProgressObserver<BasePageResponse<List<ProductModel>>>(this, true, "加载中...") {
                    @Override
                    public void onSuccess(BasePageResponse<List<ProductModel>> result) {
                        // As for the hot list, a nonzero errorcode reaches the view as an error.
                        if (result.getErrorcode() == 0) {
                            cpage = result.getNext();
                            getView().showCategoryProductList(result.getData(), isrefresh);
                        } else {
                            getView().showError(new Throwable(),isrefresh);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        getView().showError(e,isrefresh);
                    }
                });
    }

    /**
     * Sends the product's details to be added to the user's collection; pos is passed through only
     * so the view can update that item.
     */
    @Override
    public void appCollectionAdd(String username, String loginkey, String pid, String productname, String pimgs, String storeprice,
                                 String storemarketprice, String shopname, String storespec, String description, String isusercollect,int pos) {
        MainModel.getInstance(Utils.getContext()).appCollectionAdd(username, loginkey, pid, productname, pimgs, storeprice, storemarketprice, shopname, storespec, description, isusercollect)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handNoResponseResult())
                .subscribe(new ProgressObserver<BaseResponse>(this, false, "加载中...") {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // Only errorcode 0 calls addOrdel; other codes leave the view untouched,
                        // and stream errors go to ProgressObserver's default onError because it is
                        // not overridden here.
                        if (result.getErrorcode()==0)
                            getView().addOrdel(pos);
                    }
                });
    }

    @Override
    public void appCollectionDel(String username, String loginkey, String pid,int pos) {
        MainModel.getInstance(Utils.getContext()).appCollectionDel(username, loginkey, pid)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handNoResponseResult())
                .subscribe(new ProgressObserver<BaseResponse>(this, false, "加载中...") {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        if (result.getErrorcode()==0)
                            getView().addOrdel(pos);
                    }
                });
    }
}
