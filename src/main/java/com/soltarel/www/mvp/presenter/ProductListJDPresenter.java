/*
 * JD lists and JD goods details through MainModel. The list calls share the page field, and each
 * reports either the list or the error to the view with isRefresh.
 */
package com.soltarel.www.mvp.presenter;

import com.soltarel.www.bean.JDProductModel;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.ProductListJDContract;
import com.soltarel.www.mvp.model.MainModel;

import java.util.List;

/**
 * JD lists: a refresh asks for the first page, each load-more for the next.
 */
public class ProductListJDPresenter extends ProductListJDContract.Presenter {
    /**
     * The last page requested, starting at 1.
     */
    private int page = 1;

    @Override
    public void getProductListOther(String uid, String channel, final boolean isRefresh) {
        // Set before the request: a refresh sends page 1, and each following load-more sends 2, 3
        // and so on, whether or not the previous page loaded.
        page = isRefresh ? 1 : page + 1;
        MainModel.getInstance(Utils.getContext()).getJdList(page, uid, channel)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<List<JDProductModel>>(this, false, "") {
                    @Override
                    public void onSuccess(List<JDProductModel> list) {
                        getView().showProductList(list, isRefresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first; then the view receives it
                        // with isRefresh.
                        super.onError(e);
                        getView().showError(e, isRefresh);
                    }
                });
    }

    @Override
    public void getJdDetails(String skuId, String eliteId, String couponUrl, String uid, String token) {
        // Fetches one SKU's data using its elite id, coupon URL, uid and token. The JDProductModel
        // goes to setResult.
        MainModel.getInstance(Utils.getContext()).getJDGaoYong(skuId, eliteId, couponUrl, uid, token)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<JDProductModel>(this, true, "加载中...") {
                    @Override
                    public void onSuccess(JDProductModel model) {
                        getView().setResult(model);
                    }
                });
    }
}
