/*
 * Fetches one product's JDProductModel from MainModel by pid, custom_parameters, uid and token and
 * gives it to the view through setResult.
 */
package com.soltarel.www.mvp.presenter;

import android.support.annotation.NonNull;

import com.soltarel.www.bean.JDProductModel;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.JdDetailsContract;
import com.soltarel.www.mvp.model.MainModel;

/**
 * <b>包名：</b>com.soltarel.www.mvp.presenter<br>
 */

public class JdDetailsPresenter extends JdDetailsContract.Presenter {
    @Override
    public void getJdDetails(String pid, String custom_parameters, String uid, String token) {
        // handResult lets the observer take the JDProductModel directly rather than a response
        // wrapper.
        MainModel.getInstance(Utils.getContext())
                .getJDDetail(pid,custom_parameters,uid,token)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<JDProductModel>(this,true,"加载中...") {
                    @Override
                    public void onSuccess(JDProductModel jdProductModel) {
                        getView().setResult(jdProductModel);
                    }

                    // Only defers to ProgressObserver's handling, so the view receives no error
                    // callback and a failed detail request leaves setResult uncalled.
                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }
}
