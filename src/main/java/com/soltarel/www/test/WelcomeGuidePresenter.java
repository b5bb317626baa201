/*
 * Runs the guide-picture request through RxUtil's scheduling and result-handling transformers,
 * then reports to the view through a ProgressObserver tied to this presenter.
 */
package com.soltarel.www.test;

import android.support.annotation.NonNull;

import com.soltarel.www.bean.GuidePictureBean;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.model.WelcomeGuideModule;

/**
 * Loads the welcome guide's pictures; any failure goes to the view's showError.
 */
public class WelcomeGuidePresenter extends WelcomeGuideContract.Presenter {

    @Override
    public void getPictureData(String userId, String channelId) {
        WelcomeGuideModule.getInstance(Utils.getContext())
                .getGuidePicture(userId, channelId)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<GuidePictureBean>(this, false, "加载中...") {
                    @Override
                    public void onSuccess(GuidePictureBean bean) {
                        getView().showPicture(bean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // super.onError runs first so the base observer's own error handling still
                        // happens before the view is told.
                        super.onError(e);
                        getView().showError(e);
                    }
                });
    }
}
