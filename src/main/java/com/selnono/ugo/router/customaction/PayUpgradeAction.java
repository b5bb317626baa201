/*
 * Requests an upgrade order for the stored user through MemberModule and, on success, opens a
 * payment web page for the returned order id. The view goes to the RxUtil.observableIO2Main
 * transformer and the presenter goes to the ProgressObserver.
 */
package com.selnono.ugo.router.customaction;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.selnono.ugo.router.RouterAction;
import com.soltarel.www.bean.ApplyModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.https.BaseApi;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.model.MemberModule;
import com.soltarel.www.ui.activity.WebViewActivity;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.UserUtils;

public class PayUpgradeAction implements RouterAction {

    private IBaseView view;
    private BasePresenter presenter;

    public PayUpgradeAction(IBaseView view, BasePresenter presenter){
        this.view = view;
        this.presenter = presenter;
    }

    /**
     * The context is final because the observer uses it later, once the asynchronous result
     * arrives.
     */
    @Override
    public void execute(final Context context) {
        // The user is dereferenced directly, so this action requires a stored user when it runs.
        UserModel user = UserUtils.getUser(context);
        MemberModule.getInstance(Utils.getContext()).upgradeApply(user.getId(),user.getUser_channel_id())
                .compose(RxUtil.<ApplyModel>observableIO2Main(view)).compose(RxUtil.<ApplyModel>handResult())
                .subscribe(new ProgressObserver<ApplyModel>(presenter,true,""){
                    @Override
                    public void onSuccess(ApplyModel applyModel) {
                        openPayWebView(applyModel);
                    }

                    public void openPayWebView(ApplyModel model){
                        Bundle bundle = new Bundle();
                        // An order id of 42 gives the API base URL followed by
                        // app/upgrade/pay?orderId=42.
                        bundle.putString("link",BaseApi.getBaseUrl()+"app/upgrade/pay?orderId="+model.getOrderId());
                        bundle.putInt("type",1);
                        IntentUtils.get().goActivity(context, WebViewActivity.class,bundle);                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors are left entirely to ProgressObserver's own handling.
                        super.onError(e);
                    }
                });
    }
}
