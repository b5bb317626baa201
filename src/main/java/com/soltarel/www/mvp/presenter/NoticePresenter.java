/*
 * Fetches the notices of one kind through PersonModule and hands the list to the view's
 * showNotices.
 */
package com.soltarel.www.mvp.presenter;

import com.soltarel.www.bean.MessageModel;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.NoticeContract;
import com.soltarel.www.mvp.model.PersonModule;

import java.util.List;

/**
 * Loads the messages or the introduction.
 */
public class NoticePresenter extends NoticeContract.Presenter {

    @Override
    public void getNotices(String kind, String uid, String channel) {
        // The kind, uid and channel pass straight through to the model; the result list goes to
        // the view as received.
        PersonModule.getInstance(Utils.getContext()).getNotices(kind, uid, channel)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<List<MessageModel>>(this, false, "") {
                    @Override
                    public void onSuccess(List<MessageModel> notices) {
                        getView().showNotices(notices);
                    }
                });
    }
}
