/*
 * Entry screen for signing in, offering WeChat, phone and QQ rows plus a way into phone
 * registration. It does not sign anyone in by phone itself; it opens PhoneLoginActivity or
 * InputPhoneActivity instead. Those screens write the user and the is_login flag to storage, and
 * onResume reads the flag on return to close this screen. loginSuccess handles a result that wraps
 * the user in ThirdLoginModel.
 */
package com.soltarel.www.ui.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnono.ugo.R;
import com.soltarel.www.base.BaseMvpActivity;
import com.soltarel.www.bean.ThirdLoginModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.mvp.contract.LoginContract;
import com.soltarel.www.mvp.presenter.LoginPresenter;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.SharePreUtils;
import com.soltarel.www.utils.UserUtils;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The sign-in chooser: WeChat, phone (with its code), QQ, or registering a phone.
 */
@CreatePresenterAnnotation(LoginPresenter.class)
public class LoginActivity extends BaseMvpActivity<LoginContract.View, LoginContract.Presenter> implements LoginContract.View {
    View topView;
    TextView txtInfo;
    View viewCenter;
    Button btnWechatLogin;
    TextView txtWechat;
    LinearLayout llWechatLogin;
    TextView txtPhone;
    LinearLayout llPhone;
    TextView txtQq;
    LinearLayout llQq;
    LinearLayout llOther;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // signed in on one of the screens opened from here
        if ((Boolean) SharePreUtils.get(this, "is_login", false)) {
            finish();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The register button and the WeChat row fall through to the same WeChat check.
            case R.id.btn_register:
            case R.id.ll_wechat_login:
                // WeChat sign-in needs the WeChat app, which hands back the account
                if (!WXAPIFactory.createWXAPI(this, null).isWXAppInstalled()) {
                    showToast("未安装微信");
                }
                break;
            case R.id.ll_phone:
                IntentUtils.get().goActivity(this, PhoneLoginActivity.class);
                break;
            // The QQ row responds with a toast only.
            case R.id.ll_qq:
                showToast("未安装QQ");
                break;
            // This button starts phone registration at InputPhoneActivity.
            case R.id.btn_email:
                IntentUtils.get().goActivity(this, InputPhoneActivity.class);
                break;
        }
    }

    @Override
    public void loginSuccess(ThirdLoginModel<UserModel> userModel) {
        // The user is unwrapped from ThirdLoginModel before it is stored, and the flag is then set
        // so that later onResume checks see a signed-in state.
        UserUtils.updateUserInfo(this, userModel.getData());
        SharePreUtils.put(this, "is_login", true);
        finish();
    }
}
