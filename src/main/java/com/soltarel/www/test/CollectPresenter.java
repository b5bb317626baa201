/*
 * Presenter for the collection screen. Each method asks MainModel for data, switches results to
 * the main thread for the view and subscribes with a ProgressObserver. getCollectData forwards a
 * non-empty page to showData and reports an empty page, a non-zero error code or a failure through
 * showError. getPddPromotion passes the result to setPromotionInfo.
 */
package com.soltarel.www.test;

import android.support.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.soltarel.www.bean.PddPromotionModel;
import com.soltarel.www.common.https.BasePageResponse;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.model.MainModel;

import java.util.List;

public class CollectPresenter extends CollectContract.Presenter {

    @Override
    public void getCollectData(String userId, String userChannelId, String pageNumber,String pageSize, boolean isRefresh) {
        // pageNumber and pageSize are passed through as strings.
        MainModel.getInstance(Utils.getContext()).appCollectionList(userId, userChannelId, pageNumber,pageSize)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handNoResponseResult())
                .subscribe(new ProgressObserver<BasePageResponse<List<MyCollectBean>>>(this, false, "加载中...") {

                    @Override
                    public void onSuccess(BasePageResponse<List<MyCollectBean>> productListModelNew) {
                        // Error code 0 with items calls showData. Error code 0 with an empty list
                        // shows a toast asking the user to browse and collect products first, then
                        // calls showError(null). Any other code calls showError(null).
                        if (productListModelNew.getErrorcode() == 0) {
                            if (productListModelNew.getData().size()>0){
                                getView().showData(productListModelNew.getData());
                            }else {
                                ToastUtils.showShort("请先去浏览商品然后收藏哦!");
                                getView().showError(null);
                            }
                        } else {
                            getView().showError(null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // Network or parsing failures reach the view with the actual exception,
                        // unlike the error-code paths above, which pass null.
                        getView().showError(e);
                    }
                });
    }

    @Override
    public void getPddPromotion(String userId, String userChannelId, String goodsSign) {
        MainModel.getInstance(Utils.getContext()).getPddPromotion(userId, userChannelId, goodsSign)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<PddPromotionModel>(this, true, "加载中...") {
                    @Override
                    public void onSuccess(PddPromotionModel pddPromotionModel) {
                        getView().setPromotionInfo(pddPromotionModel);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure only the observer's own error handling runs; setPromotionInfo
                        // is not called.
                        super.onError(e);
                    }
                });
    }
}
