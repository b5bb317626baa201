/*
 * Signs a user in with a mobile number and an SMS code through PhoneLoginPresenter. Tapping
 * txt_count validates the number, starts a 60-second RxJava countdown on that view and requests a
 * code. btn_next validates both fields and calls login; on success the user is stored and is_login
 * is set. The countdown's Disposable is kept so onDestroy can stop it.
 */
package com.soltarel.www.ui.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.selnono.ugo.R;
import com.soltarel.www.base.BaseMvpActivity;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.mvp.contract.PhoneLoginContract;
import com.soltarel.www.mvp.presenter.PhoneLoginPresenter;
import com.soltarel.www.ui.widget.ClearEditText;
import com.soltarel.www.utils.SharePreUtils;
import com.soltarel.www.utils.UserUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Sign-in with the phone and the SMS code sent to it.
 */
@CreatePresenterAnnotation(PhoneLoginPresenter.class)
public class PhoneLoginActivity extends BaseMvpActivity<PhoneLoginContract.View, PhoneLoginContract.Presenter> implements PhoneLoginContract.View {
    ImageView imgBack;
    ClearEditText editPhone;
    ClearEditText editCode;
    TextView txtCount;
    Button btnNext;
    /**
     * The latest countdown subscription, disposed in onDestroy so that no tick touches the views
     * after the screen is gone.
     */
    private Disposable countdown;

    @Override
    protected int getLayout() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    public void onViewClicked(View view) {
        // Read once up front because both the resend branch and the sign-in branch need it.
        String phone = editPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_count:
                if (!RegexUtils.isMobileExact(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                // Started as soon as the number passes the check, before the server answers the
                // send request.
                countdown(60);
                getMvpPresenter().sendSmsCode(phone, 2, null);
                break;
            case R.id.btn_next:
                String code = editCode.getText().toString().trim();
                if (!RegexUtils.isMobileExact(phone)) {
                    showToast("请输入正确的手机号");
                } else if (code.isEmpty()) {
                    showToast("请输入验证码");
                } else {
                    // Reached only with a valid number and a non-empty code.
                    getMvpPresenter().login(phone, code);
                }
                break;
        }
    }

    /** txt_count counts down the seconds until another code may be asked for. */
    private void countdown(final int seconds) {
        // intervalRange(0, seconds, 0, 1, SECONDS) emits 0 at once, then one value a second up to
        // seconds - 1. With 60, the label reads "60 s", "59 s" and so on down to "1 s", and
        // completion follows the last tick about 59 seconds after the first.
        countdown = Flowable.intervalRange(0, seconds, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        // Runs on the main thread because of observeOn; the label is disabled
                        // again on each tick while the countdown lasts.
                        txtCount.setEnabled(false);
                        txtCount.setText((seconds - tick) + " s");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        // Re-enabled only on completion, when the prompt is restored so another
                        // code can be requested.
                        txtCount.setEnabled(true);
                        txtCount.setText("获取验证码");
                    }
                })
                .subscribe();
    }

    @Override
    public void sendCodeSuccess() {
        showToast("验证码已发送");
    }

    @Override
    public void loginSuccess(UserModel userModel) {
        UserUtils.updateUserInfo(this, userModel);
        SharePreUtils.put(this, "is_login", true);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (countdown != null) {
            countdown.dispose();
        }
        super.onDestroy();
    }
}
