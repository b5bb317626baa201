/*
 * Runs the requests for HighCommissionContract.View. getHighCommissionData passes the model's
 * Observable through RxUtil's observableIO2Main and handPageResult, then shows a non-empty page or
 * reports an error. The two collection methods call MainModel the same way. They tell the view the
 * position only when the response's errorcode is 0.
 */
package com.soltarel.www.test;

import android.support.annotation.NonNull;
import android.util.Log;

import com.soltarel.www.bean.ProductModel;
import com.soltarel.www.common.https.BaseResponse;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.model.MainModel;

import java.util.List;

public class HighCommissionPresenter extends HighCommissionContract.Presenter {
    // 请求页码由这里计数，每次成功拿到数据后加一
    private int index = 1;
    @Override
    public void getHighCommissionData(String type, String page, String id, String user_channel_id, boolean isCache) {
        Log.i("HighCommission", "index==" + index);
        // The request's page is String.valueOf(index), not the page argument. For example, after
        // two successful loads index is 3, so the next call asks for page 3 whatever page says.
        HighCommissionModel.getInstance(Utils.getContext())
                .getData(type, String.valueOf(index), id,
                        user_channel_id)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handPageResult())
                .subscribe(new ProgressObserver<List<ProductModel>>(this, true, "加载中...") {
                    @Override
                    public void onSuccess(List<ProductModel> productModels) {

                        // Empty or null results leave the shown page as it is and only end the
                        // refresh spinner.
                        if (productModels != null && productModels.size() != 0) {
                            index ++;
                            getView().showHighCommissionData(productModels);
                        } else {
                            getView().showError(new Throwable());
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // super.onError runs first; then the message is logged and the view ends
                        // its spinner through showError.
                        super.onError(e);
                        Log.e("HighCommission", "error=" + e.getMessage());
                        getView().showError(e);
                    }
                });
    }

    @Override
    public void appCollectionAdd(String item_id, String item_pic, String item_title, String source, String item_price, String item_end_price, String couponmoney, String commission, String tkrates, String user_id, String user_channel_id, final int position) {

        // position is captured at click time and handed back unchanged.
        MainModel.getInstance(Utils.getContext())
                .appCollectionAdd(item_id, item_pic, item_title, source, item_price, item_end_price, couponmoney,
                        commission, tkrates, user_id, user_channel_id)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handNoResponseResult())
                .subscribe(new ProgressObserver<BaseResponse>(this, false, "加载中...") {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // Any other errorcode leaves the item as it is, and the view is not told.
                        if (baseResponse.getErrorcode() == 0) {
                            getView().addOrdel(position);
                        }
                    }
                });

    }

    @Override
    public void appCollectionDel(String collection_item_id, String user_id, String user_channel_id, final int position) {
        MainModel.getInstance(Utils.getContext()).appCollectionDel(collection_item_id, user_id, user_channel_id)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handNoResponseResult())
                .subscribe(new ProgressObserver<BaseResponse>(this, false, "加载中...") {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // A delete goes through the same addOrdel toggle as an add, so the label
                        // turns back to uncollected.
                        if (baseResponse.getErrorcode() == 0) {
                            getView().addOrdel(position);
                        }
                    }
                });
    }
}
