/*
 * Last registration screen: takes an invite code, combines it with the phone and SMS code carried
 * in the "bundle" extra, and asks RegisterPresenter to register. On success, registerSuccess
 * stores the returned user and sets the is_login flag. LoginActivity checks that flag in onResume
 * and closes itself.
 */
package com.soltarel.www.ui.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.selnono.ugo.R;
import com.soltarel.www.base.BaseMvpActivity;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.mvp.contract.RegisterContract;
import com.soltarel.www.mvp.presenter.RegisterPresenter;
import com.soltarel.www.utils.SharePreUtils;
import com.soltarel.www.utils.UserUtils;

/**
 * Registration, last step: the inviter's code; the phone is then registered and signed in.
 */
@CreatePresenterAnnotation(RegisterPresenter.class)
public class InputInvateInfoActivity extends BaseMvpActivity<RegisterContract.View, RegisterContract.Presenter> implements RegisterContract.View {
    ImageView imgBack;
    Button btnNext;
    EditText editCode;

    @Override
    protected int getLayout() {
        return R.layout.activity_input_invate_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_next:
                String inviteCode = editCode.getText().toString().trim();
                // The invite code is required: the trimmed text must not be empty.
                if (inviteCode.isEmpty()) {
                    showToast("请输入邀请码");
                    return;
                }
                // Holds the phone from InputPhoneActivity and the code added by InputCodeActivity.
                Bundle bundle = getIntent().getBundleExtra("bundle");
                String phone = bundle.getString("phone");
                // in the order RegisterPresenter hands them to LoginModule.userRegister
                getMvpPresenter().userRegister(phone, "", "", inviteCode, phone, bundle.getString("code"), "", "");
                break;
        }
    }

    @Override
    public void registerSuccess(UserModel userModel) {
        // Stored before the flag is set, so any screen that sees is_login can already read the
        // user.
        UserUtils.updateUserInfo(this, userModel);
        SharePreUtils.put(this, "is_login", true);
        finish();
    }
}
