/*
 * Requests the list of invite poster templates for a user and hands it to the view along with the
 * response's direct count. The observer is typed on the whole BaseResponse, so both getData() and
 * getDirect_count() are read from it. With no onError override, failures are left to
 * ProgressObserver.
 */
package com.soltarel.www.mvp.presenter;

import com.soltarel.www.common.https.BaseResponse;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.ShareInviteContract;
import com.soltarel.www.mvp.model.PersonModule;
import com.soltarel.www.mvp.model.ShareInviteTempModel;

import java.util.List;

/**
 * 分享海报
 */
public class ShareInvitePresenter extends ShareInviteContract.Presenter {
    /**
     * The second ProgressObserver argument is false here, while most presenters in this package
     * pass true.
     */
    @Override
    public void shareInviteTemp(String userId, String token) {
        PersonModule.getInstance(Utils.getContext())
                .shareInviteTemp(userId,token)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handNoResponseSuccess())
                .subscribe(new ProgressObserver<BaseResponse<List<ShareInviteTempModel>>>(this,false,"请稍候...") {
                    @Override
                    public void onSuccess(BaseResponse<List<ShareInviteTempModel>> response) {
                        // A nonzero error code fails the stream, and its message is shown.
                        getView().shareInviteTemp(response.getData(),response.getDirect_count());
                    }
                });

    }
}
