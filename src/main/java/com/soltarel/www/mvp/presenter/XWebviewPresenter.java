/*
 * Backs a web page view with two requests. One fetches data for a URL to apply to a given WebView;
 * the other fetches product details for a SKU. Neither call keeps state on the presenter. The
 * WebView is carried through to the success callback, so the view gets it back with the fetched
 * bean.
 */
package com.soltarel.www.mvp.presenter;

import android.support.annotation.NonNull;

import com.soltarel.www.bean.JDProductModel;
import com.soltarel.www.bean.WebTestBean;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.XwebviewContract;
import com.soltarel.www.mvp.model.MainModel;
import com.soltarel.www.mvp.model.XWebViewModule;
import com.tencent.smtt.sdk.WebView;

/**
 * 网页任务
 */
public class XWebviewPresenter extends XwebviewContract.Presenter {

    /**
     * The webView argument is not used by the request. It is captured by the observer and handed
     * back to the view together with the WebTestBean.
     */
    @Override
    public void getWebView(WebView webView, String url) {
        XWebViewModule.getInstance(Utils.getContext())
                .getWebJs(url)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<WebTestBean> (this,true,"加载中...") {
                    @Override
                    public void onSuccess(WebTestBean webTestBean) {
                        getView().setWebview(webView, webTestBean);
                    }
                });
    }

    /**
     * All five arguments pass straight to MainModel, and on success the JDProductModel goes to
     * setResult.
     */
    @Override
    public void getJdDetails(String skuId, String eliteId,String couponUrl, String userId, String token) {
        MainModel.getInstance(Utils.getContext())
                .getJDGaoYong(skuId,eliteId,couponUrl,userId,token)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<JDProductModel>(this,true,"加载中...") {
                    @Override
                    public void onSuccess(JDProductModel model) {
                        getView().setResult(model);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The view gets no error callback, so only ProgressObserver's handling
                        // runs.
                        super.onError(e);
                    }
                });
    }

}
