/*
 * Shows a launch screen that asks for phone-state and storage permissions, runs a five-second
 * countdown on the skip label, then opens either the welcome guide or the main screen depending on
 * a stored first-open flag. When that flag is set, the presenter is asked for a splash component,
 * which setSplash draws as the background and which a tap on the layout opens. The skip button,
 * the countdown's completion and onDestroy coordinate through isClicked, the shared navigation
 * runnable and the countdown's Disposable.
 */
package com.soltarel.www;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnono.ugo.R;
import com.soltarel.www.base.BaseMvpActivity;
import com.soltarel.www.bean.ComponentsBean;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.mvp.contract.SplashContract;
import com.soltarel.www.mvp.presenter.SplashPresenter;
import com.soltarel.www.test.WelcomeGuideActivity;
import com.soltarel.www.utils.DialogListener;
import com.soltarel.www.utils.DialogUtils;
import com.soltarel.www.utils.GlideUtil;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.SharePreUtils;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

@CreatePresenterAnnotation(SplashPresenter.class)
public class SplashActivity extends BaseMvpActivity<SplashContract.View, SplashPresenter> implements SplashContract.View {

    @BindView(R.id.ll_splash)
    LinearLayout llSplash;
    @BindView(R.id.splash_skip_txt)
    TextView skip_txt;

    private Handler mHandler = new Handler();
    private boolean isOpened = false;//判断是否第一次开启应用
    private ComponentsBean bean;
    private Disposable mDisposable;
    private boolean isClicked = false; //跳过按钮是否被点击

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher MAIN intent reaching an activity that is not the root of its task means the
        // app's task is already running, so finishing here stops a second splash from starting on
        // top of it. The return also skips the preference read and the permission request.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                    action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        // A missing key falls back to false, so a fresh install takes the welcome-guide path,
        // never requests a splash component and leaves bean null.
        isOpened = (boolean) SharePreUtils.get(this, "is_open", false);

        if (isOpened) {
            getMvpPresenter().getSplash("2");
        }
        // Navigation waits on this call, because the countdown only starts once all three
        // permissions are granted.
        requestPermission();
    }

    /**
     * Both the skip click and the countdown's completion post this runnable, and isClicked keeps
     * those two paths from posting it twice.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (!isOpened) {
                IntentUtils.get().goActivityKill(SplashActivity.this, WelcomeGuideActivity.class);
            } else {
                IntentUtils.get().goActivityKill(SplashActivity.this, MainActivity.class);

            }
        }
    };


    /**
     * intervalRange(0, time, 0, 1s) emits 0 at once and then one value per second up to time-1.
     * For time 5 the label reads 5, 4, 3, 2, 1, and completion follows the last value about four
     * seconds after start. The Disposable is kept so onDestroy can stop the timer.
     */
    public void countdown(final int time) {
        mDisposable = Flowable.intervalRange(0L, time, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        skip_txt.setText("跳过" + String.valueOf(time - aLong));
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // If skip was already tapped, the runnable has been posted, and posting it
                        // again would start the next screen a second time.
                        if (!isClicked) {
                            mHandler.post(runnable);
                        }
                        skip_txt.setText("跳过");
                    }
                }).subscribe();
    }

    public void requestPermission() {//动态申请权限
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        //处理授权后的逻辑
                        countdown(5);
                    }
                })
                .onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
                    // Permissions denied with do-not-ask-again can no longer be asked for by the
                    // system dialog, so the user is sent to the app's settings page. Any other
                    // denial asks again at once, repeating until the permissions are granted or
                    // permanently denied.
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        //这里才是真正处理权限拒绝的
                        if (AndPermission.hasAlwaysDeniedPermission(SplashActivity.this, permissions)) {
                            DialogUtils.showDialogWithDrawInfo(SplashActivity.this, "使用巨折必须开启读写手机存储权限", "权限设置", "去开启", new DialogListener() {
                                @Override
                                public void onClick(boolean isLeftButton) {
                                    if (isLeftButton) {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                                        intent.setData(uri);
                                        // onActivityResult matches request code 101 and re-runs
                                        // the permission request when the user comes back from
                                        // settings.
                                        startActivityForResult(intent, 101);
                                    }
                                }
                            });
                        } else {
                            requestPermission();
                        }
                    }
                }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a navigation that was posted but has not yet run. Disposing stops the timer so
        // that neither its label updates nor its completion run after the activity is gone.
        mHandler.removeCallbacks(runnable);
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean isBackgroundLibraryEnabled() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void setSplash(ComponentsBean bean) {
        // Kept for the layout click handler, which does nothing while this is still null.
        this.bean = bean;
        GlideUtil.showImageViewLinearLayout(mContext, bean.getImage(), llSplash);
    }

    @OnClick({R.id.ll_splash, R.id.splash_skip_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.splash_skip_txt:
                if (!isClicked) {
                    mHandler.post(runnable);
                }
                // Set after posting so that a repeated tap, or the countdown's completion, does
                // not post the runnable again. The countdown itself keeps ticking.
                isClicked = true;
                break;
            case R.id.ll_splash:
                if (bean != null) {
                    IntentUtils.get().goSpecifyPage(mContext, bean);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {//对权限的点击申请请求 在这里回调
            requestPermission();
        }
    }
}
