/*
 * Fetches share data for one sku_id on behalf of a uid and token from MainModel and delivers the
 * GoodsShareModel to the view's setResult.
 */
package com.soltarel.www.mvp.presenter;

import android.support.annotation.NonNull;

import com.soltarel.www.bean.GoodsShareModel;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.GoodsShareContract;
import com.soltarel.www.mvp.model.MainModel;

/**
 * <b>包名：</b>com.soltarel.www.mvp.presenter<br>
 */

public class GoodsSharePresenter extends GoodsShareContract.Presenter {
    @Override
    public void goodsShare(String uid, String sku_id, String token) {
        MainModel.getInstance(Utils.getContext())
                .goodsShare(uid,sku_id,token)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<GoodsShareModel>(this,true,"加载中...") {
                    @Override
                    public void onSuccess(GoodsShareModel shareModel) {
                        getView().setResult(shareModel);
                    }

                    // Only defers to ProgressObserver's error handling, so the view gets no
                    // callback when the share request fails and setResult is simply never called.
                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }
}
