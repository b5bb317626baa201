/*
 * Second registration screen: checks the entered code's length, then forwards the code to
 * InputInvateInfoActivity together with the bundle that InputPhoneActivity passed in.
 */
package com.soltarel.www.ui.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.selnono.ugo.R;
import com.soltarel.www.base.BaseActivity;
import com.soltarel.www.ui.widget.VerifyCodeView;
import com.soltarel.www.utils.IntentUtils;

/**
 * Registration, second step: the code sent to the phone.
 */
public class InputCodeActivity extends BaseActivity {
    ImageView imgBack;
    Button btnNext;
    VerifyCodeView verifyCodeView;

    @Override
    protected int getLayout() {
        return R.layout.activity_input_code;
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
                // Only the length is checked here; the code itself reaches the server with the
                // registration on the next screen.
                if (verifyCodeView.getEditContent().length() != VerifyCodeView.LENGTH) {
                    Toast.makeText(this, "请输入6位验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Copied from the incoming "bundle" extra so the phone number travels with the
                // code to the last step.
                Bundle bundle = new Bundle(getIntent().getBundleExtra("bundle"));
                bundle.putString("code", verifyCodeView.getEditContent());
                IntentUtils.get().goActivity(this, InputInvateInfoActivity.class, bundle);
                // Finished so that going back from the next screen skips this step.
                finish();
                break;
        }
    }
}
