/*
 * Requests the user's membership page through MemberModule and, on success, passes the MemberModel
 * to the view's showMember.
 */
package com.soltarel.www.mvp.presenter;

import com.soltarel.www.bean.MemberModel;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.MemberContract;
import com.soltarel.www.mvp.model.MemberModule;

/**
 * Loads the membership page of the user.
 */
public class MemberPresenter extends MemberContract.Presenter {

    @Override
    public void getMemberPage(String uid, String channel) {
        // The uid and channel are forwarded unchanged. Only success reaches the view here; the
        // observer's default handling covers errors.
        MemberModule.getInstance(Utils.getContext()).getMemberPage(uid, channel)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<MemberModel>(this, false, "") {
                    @Override
                    public void onSuccess(MemberModel member) {
                        getView().showMember(member);
                    }
                });
    }
}
