/*
 * Declares the view and presenter pair of a web screen: the presenter takes a WebView with a URL,
 * or a JD item's skuId, eliteId, coupon URL and the user's id and token. The view receives either
 * a WebView with a WebTestBean, or a JDProductModel.
 */
package com.soltarel.www.mvp.contract;

import com.soltarel.www.bean.JDProductModel;
import com.soltarel.www.bean.WebTestBean;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;
import com.tencent.smtt.sdk.WebView;

/**
 * A web page's injected code, and the JD link of an item it shows.
 */
public interface XwebviewContract {

    interface View extends IBaseView {
        void setWebview(WebView webView, WebTestBean bean);

        void setResult(JDProductModel model);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getWebView(WebView webView, String url);

        public abstract void getJdDetails(String skuId, String eliteId, String couponUrl, String userId, String token);
    }
}
