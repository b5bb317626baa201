/*
 * Hosts a web page inside a refreshable web view and decides where each link the page tries to
 * open should go. System schemes and payment apps go to external activities, and the tenpay host
 * is reloaded with an extra header. Every other URL is first passed to the page's getItemId
 * script, whose answer decides between opening a product screen and loading the link in place.
 * When a page finishes, the presenter is asked for data, and its setWebview callback loads the
 * returned code URL and keeps the bean whose type steers later product lookups. For items of type
 * "jd", the presenter's answer arrives in setResult, which shows a dialog and, after a delay,
 * opens the item through the Kepler web view service.
 */
package com.selnono.ugo.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnono.ugo.R;
import com.selnono.ugo.router.powerful.PowerfulRouter;
import com.selnono.ugo.tool.Utils;
import com.gyf.barlibrary.ImmersionBar;
import com.soltarel.www.base.BaseMvpFragment;
import com.soltarel.www.bean.JDProductModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.bean.WebTestBean;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.mvp.contract.XwebviewContract;
import com.soltarel.www.mvp.presenter.XWebviewPresenter;
import com.soltarel.www.ui.activity.product.ProductDetailsActivity;
import com.soltarel.www.ui.widget.IntentThirdDialog;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.UserUtils;
import com.soltarel.www.view.WebViewWrapper;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

@CreatePresenterAnnotation(XWebviewPresenter.class)
public class WebFragment extends BaseMvpFragment<XwebviewContract.View, XWebviewPresenter> implements XwebviewContract.View {
    /**
     * Request code passed to openJDUrlPage in setResult; onActivityResult only logs whatever code
     * comes back.
     */
    public static final int requestCode = 0x0f;
    @BindView(R.id.smarkLayout)
    SmartRefreshLayout smarkLayout;
    @BindView(R.id.webView)
    WebViewWrapper mWebView;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.img_refresh)
    ImageView imgRefresh;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    /**
     * Reused across calls to setResult; each call overwrites only its position id before opening
     * the page.
     */
    KeplerAttachParameter attachParameter = new KeplerAttachParameter();
    /**
     * Set from openJDUrlPage and cleared when a status other than 1 arrives; the dialog's cancel
     * listener marks it cancelled only while it is non-null.
     */
    KelperTask jdTask;
    /**
     * onStatus posts through this handler, so the dialog is dismissed on the handler's thread
     * whatever thread reports the status.
     */
    Handler handler = new Handler();
    OpenAppAction openAppAction = new OpenAppAction() {

        @Override
        public void onStatus(final int status) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    // Any status other than 1 ends the task: the reference is dropped so a later
                    // cancel does not touch it, and the dialog is dismissed and released.
                    if (status != 1) {
                        jdTask = null;
                        dismissJdDialog();
                    }
                }
            });
        }
    };
    private IntentThirdDialog thirdDialog;
    private UserModel user;
    /**
     * Written by the script callback and read by shouldOverrideUrlLoading right after
     * evaluateJavascript is issued.
     */
    private String itemId;
    private String url;
    /**
     * Null until setWebview receives a bean; while null, every item opens ProductDetailsActivity
     * with no source.
     */
    private WebTestBean webBean;

    /**
     * Bundle key shared by newInstance and initView.
     */
    private String urlKey = "url";

    /**
     * Builds a separate fragment whose arguments carry the start URL; the fragment this is called
     * on is not changed.
     */
    public WebFragment newInstance(String url) {
        WebFragment fragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(urlKey, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView(LayoutInflater inflater) {
        // Read once here; the "jd" branch later reads its id and channel id.
        user = UserUtils.getUser(mContext);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // Without arguments, url stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString(urlKey);
        }
        imgClose.setVisibility(View.GONE);
        txtTitle.setText(mContext.getString(R.string.app_name));

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initWebView();
        // Pull-to-refresh reloads the page and ends the spinner after a fixed 2000 ms, not when
        // loading finishes.
        smarkLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mWebView.reload();
                smarkLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        smarkLayout.finishRefresh();
                    }
                }, 2000);

            }
        });

    }


    private void initWebView() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Log.d("_garvetor", "URL: " + url);
                //mailto:、geo:、tel: 链接交给系统处理
                if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    getContext().startActivity(intent);
                } else if (url.startsWith("weixin://wap/pay?")) {
                    //微信H5支付
                    if (Utils.isWeChatInstalled(getActivity())) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        getContext().startActivity(intent);
                    } else {
                        showToast("未安装微信");
                    }

                } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    if (IntentUtils.checkHasInstalledApp(getActivity(), "com.eg.android.AlipayGphone")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        getContext().startActivity(intent);
                    } else {
                        showToast("未安装支付宝");
                    }
                } else if (url.startsWith("https://wx.tenpay.com")) {
                    //微信H5支付回调处理
                    Map<String, String> extraHeaders = new HashMap();
                    // The same URL is loaded again with a Referer header added, and the final
                    // return true stops the web view from loading it without that header.
                    extraHeaders.put("Referer", "https://wechat.shop.example");
                    webView.loadUrl(url, extraHeaders);
                } else {
                    // The URL is JSON-quoted so quotes and backslashes in it cannot break the
                    // script call; the answer comes back JSON-encoded, which is why quotes are
                    // stripped below and the text null counts as no item.
                    webView.evaluateJavascript("javascript:getItemId(" + JSONObject.quote(url) + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            itemId = s;
                            Log.i("single", s);
                            // Example: an answer of "\"123\"" yields item id 123; an empty answer
                            // or null means the link is not a product and is loaded in this view.
                            if (!TextUtils.isEmpty(s) && s != null && !TextUtils.equals(s, "null")) {
                                if (webBean != null && TextUtils.equals(webBean.getType(), "jd")) {//京东商品
                                    getMvpPresenter().getJdDetails("", s.replace("\"", ""), "", user.getId(), user.getUser_channel_id());
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("item_id", s.replace("\"", ""));
                                    if (webBean != null) {
                                        bundle.putString("source", webBean.getSource());
                                    }
                                    IntentUtils.get().goActivity(mContext, ProductDetailsActivity.class, bundle);
                                }
                                // Cleared after use so an old id does not carry into the next
                                // override decision.
                                itemId = null;
                            } else {
                                // not a goods page: the link opens here as usual
                                webView.loadUrl(url);
                            }
                        }


                    });
                    // The callback is delivered later, so this reads itemId as the callback last
                    // left it, not the answer for this URL; when it is empty the method returns
                    // true and leaves loading to the callback's own loadUrl.
                    if (!TextUtils.isEmpty(itemId)) {
                        return false;
                    } else {
                        return true;
                    }

                }
                // Every scheme handled above returns true, so the web view does not load those
                // URLs itself.
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // Passes the fragment's start url field, not the finished page's address s, so
                // each finished page sends the presenter the same URL.
                fetchWebView(mWebView, url);
                super.onPageFinished(webView, s);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int i) {
            }
        });

        // Appends a marker to the existing user agent so pages can recognise the app while keeping
        // the stock agent string.
        String ua = mWebView.getSettings().getUserAgentString();
        mWebView.getSettings().setUserAgentString(ua + " SampleCo/Mall");

        DWebView.setWebContentsDebuggingEnabled(false);
        // A null namespace exposes the bridge's methods to page script without a prefix.
        mWebView.addJavascriptObject(new DefaultJsBridge(), null);
        SensorsDataAPI.sharedInstance().showUpX5WebView(mWebView, true);
        // Loads the start URL only after the clients and bridge are set, so the first navigation
        // already goes through the overrides above.
        mWebView.loadUrl(url);
    }

    /**
     * The presenter answers through setWebview, which receives a web view and the fetched bean.
     */
    public void fetchWebView(WebView webView, String url) {
        getMvpPresenter().getWebView(webView, url);
    }

    @Override
    public void onPause() {
        // The web view is paused and resumed together with the fragment; the null check covers a
        // view that was never bound.
        if (mWebView != null) {
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("Info", "onResult:" + requestCode + " onResult:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * 将获取到的入口url加载到webview中
     *
     * @param webView 当前webview
     * @param bean    获取到的数据
     */
    @Override
    public void setWebview(WebView webView, WebTestBean bean) {
        // A null bean leaves both the current page and the stored webBean as they were.
        if (bean != null) {
            webBean = bean;
            webView.loadUrl(bean.getCode());
        }
    }

    @OnClick({R.id.img_back, R.id.img_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_refresh:
                mWebView.reload();
                break;
            case R.id.img_back:
                // Back only steps through the web view's history; on its first page the tap does
                // nothing.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
                break;
        }
    }

    private void showJdDialog() {
        // dismissJdDialog nulls the dialog, so the next call here builds a fresh one and attaches
        // its cancel listener again.
        if (thirdDialog == null) {
            thirdDialog = new IntentThirdDialog(mContext, "" + mContext.getString(R.string.app_name) + "正在标记该件商品 即将打开京东", "小贴示：先回" + mContext.getString(R.string.app_name) + "，再选别的商品哦", R.drawable.ic_jingdong);
            thirdDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling the dialog marks the running task cancelled if one is still held.
                    if (jdTask != null) {
                        jdTask.setCancel(true);
                    }
                }
            });
        }
        thirdDialog.show();
    }

    private void dismissJdDialog() {
        if (thirdDialog != null) {
            thirdDialog.dismiss();
            thirdDialog = null;
        }
    }

    @Override
    public void setResult(final JDProductModel productModel) {
        // The dialog appears at once, and the Kepler page opens 1500 ms later on the handler's
        // thread.
        showJdDialog();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The position id on the shared attach parameter is set before each open, so
                    // the latest product's id is used.
                    attachParameter.setPositionId(productModel.getJingdong_pid());
                    jdTask = KeplerApiManager.getWebViewService()
                            .openJDUrlPage(productModel.getLink(), attachParameter, mContext, openAppAction, requestCode);
                } catch (KeplerBufferOverflowException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, 1500);

    }


    /**
     * Exposed to page script; each method receives whatever argument the page passes.
     */
    class DefaultJsBridge {

        @JavascriptInterface
        public void routeTo(Object msg) {
            // Bridge methods are called off the main thread, so routing is posted to the UI
            // thread; the message must be a String for the cast to succeed.
            mActivity.runOnUiThread(() -> PowerfulRouter.route(mActivity, (String) msg));
        }

        /**
         * These getters return constants and ignore msg, so the page reads the same values on
         * every call.
         */
        @JavascriptInterface
        public String getAppVersionCode(Object msg) {
            return String.valueOf(19012301);
        }

        @JavascriptInterface
        public String getAppVersion(Object msg) {
            return "1.0.0";
        }

        @JavascriptInterface
        public String getPackageName(Object msg) {
            return "com.selnono.ugo";
        }

    }


}
