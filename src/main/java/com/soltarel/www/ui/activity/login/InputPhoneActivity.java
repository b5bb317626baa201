/*
 * First registration screen: validates a mobile number and asks PhoneLoginPresenter to send it an
 * SMS code. Only when sendCodeSuccess arrives does it move on to InputCodeActivity, passing the
 * number in a bundle under "phone", and close itself.
 */
package com.soltarel.www.ui.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.selnono.ugo.R;
import com.soltarel.www.base.BaseMvpActivity;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.mvp.contract.PhoneLoginContract;
import com.soltarel.www.mvp.presenter.PhoneLoginPresenter;
import com.soltarel.www.utils.IntentUtils;

/**
 * Registration, first step: the phone, to which a code is sent.
 */
@CreatePresenterAnnotation(PhoneLoginPresenter.class)
public class InputPhoneActivity extends BaseMvpActivity<PhoneLoginContract.View, PhoneLoginContract.Presenter> implements PhoneLoginContract.View {
    ImageView imgBack;
    Button btnNext;
    EditText editCode;
    TextView txtInfo;

    @Override
    protected int getLayout() {
        return R.layout.activity_input_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Switches to signing in with an existing phone instead, replacing this screen.
            case R.id.txt_info:
                IntentUtils.get().goActivity(this, PhoneLoginActivity.class);
                finish();
                break;
            case R.id.btn_next:
                String phone = editCode.getText().toString().trim();
                // The number must match RegexUtils' exact mobile pattern before any request is
                // made.
                if (!RegexUtils.isMobileExact(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                // The arguments after the phone are the same ones PhoneLoginActivity passes for
                // its send.
                getMvpPresenter().sendSmsCode(phone, 2, null);
                break;
        }
    }

    @Override
    public void sendCodeSuccess() {
        Bundle bundle = new Bundle();
        // Reads the field again when the callback arrives, so the bundle holds whatever the field
        // shows when the server answers.
        bundle.putString("phone", editCode.getText().toString().trim());
        IntentUtils.get().goActivity(this, InputCodeActivity.class, bundle);
        finish();
    }

    /**
     * Left empty: this screen only sends codes and never calls login.
     */
    @Override
    public void loginSuccess(UserModel userModel) {
    }
}
