/*
 * Loads the article screen's data. It takes the shared DarenshuoModel, applies
 * RxUtil.observableIO2Main with the current view and then RxUtil.handResult, and gives the
 * resulting DarenshuoBean to the view's showData.
 */
package com.soltarel.www.test;

import com.soltarel.www.common.https.BaseObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;

public class DarenshuoPresenter extends DarenshuoContract.Presenter {
    @Override
    public void getDarenshuoData(String user_id, String user_channel_id, boolean isRefresh) {
        // isRefresh is captured by the anonymous observer and passed to showData unchanged.
        DarenshuoModel.getInstance(Utils.getContext())
                .getDarenshuoData(user_id, user_channel_id)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new BaseObserver<DarenshuoBean>() {
                    @Override
                    public void onSuccess(DarenshuoBean darenshuoBean) {
                        // Runs only when handResult passes the response on. Other outcomes are left
                        // to BaseObserver.
                        getView().showData(darenshuoBean, isRefresh);
                    }
                });

    }
}
