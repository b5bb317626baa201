/*
 * Loads one PDD goods item's details and its promotion data through MainModel. Each is a separate
 * request whose success goes to its own view method, setResult or setPromotionInfo.
 */
package com.soltarel.www.mvp.presenter;

import com.soltarel.www.bean.PddDetailModel;
import com.soltarel.www.bean.PddPromotionModel;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.PddDetailsContract;
import com.soltarel.www.mvp.model.MainModel;

/**
 * A PDD goods' details, and its promotion links for buying it.
 */
public class PddDetailsPresenter extends PddDetailsContract.Presenter {

    @Override
    public void getPddDetails(String goods_sign, String currentUserId) {
        // Looks the goods up by goods_sign together with the current user's id; the resulting
        // model goes to setResult.
        MainModel.getInstance(Utils.getContext()).getPddDetail(goods_sign, currentUserId)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<PddDetailModel>(this, true, "加载中...") {
                    @Override
                    public void onSuccess(PddDetailModel model) {
                        getView().setResult(model);
                    }
                });
    }

    @Override
    public void getPddPromotion(String userToken, String goodsId, String currentUserId) {
        // The model takes the arguments in a different order from this method: the user id first,
        // then the goods id, then the token.
        MainModel.getInstance(Utils.getContext()).getPddPromotion(currentUserId, goodsId, userToken)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<PddPromotionModel>(this, true, "加载中...") {
                    @Override
                    public void onSuccess(PddPromotionModel model) {
                        getView().setPromotionInfo(model);
                    }
                });
    }
}
