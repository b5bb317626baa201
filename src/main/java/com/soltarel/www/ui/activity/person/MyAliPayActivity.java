/*
 * Manages the Alipay account that withdrawals go to, for the stored user, through AliPayPresenter.
 * setUserModel is the one place the screen's state comes from: it keeps the user, saves it with
 * UserUtils and shows either the bind form or the bound details. Binding and unbinding both go
 * through bindAlipay. Each reply triggers getUserInfo, so the panel switches according to the
 * server's copy of the user.
 */
package com.soltarel.www.ui.activity.person;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnono.ugo.R;
import com.soltarel.www.base.BaseMvpActivity;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.https.BaseNoDataResponse;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.mvp.contract.AliPayContract;
import com.soltarel.www.mvp.presenter.AliPayPresenter;
import com.soltarel.www.ui.widget.ClearEditText;
import com.soltarel.www.utils.UserUtils;

/**
 * The Alipay account withdrawals go to: without one, the account and real name to bind; with one,
 * the account and name, and unbind.
 */
@CreatePresenterAnnotation(AliPayPresenter.class)
public class MyAliPayActivity extends BaseMvpActivity<AliPayContract.View, AliPayContract.Presenter> implements AliPayContract.View {
    ImageView imgBack;
    TextView txtTitle;
    ClearEditText editId;
    ClearEditText editName;
    Button btnSave;
    LinearLayout llBind;
    TextView txtNumber;
    TextView txtRealName;
    Button btnUnbind;
    LinearLayout llUnbind;
    private UserModel user;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_ali_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        txtTitle.setText("支付宝账号");
        // Called with the stored user first, so user is set before the request below reads its
        // ids, and the panel shows something before the server answers.
        setUserModel(UserUtils.getUser(this));
        getMvpPresenter().getUserInfo(user.getId(), user.getUser_channel_id());
    }

    @Override
    public void setUserModel(UserModel model) {
        user = model;
        UserUtils.updateUserInfo(this, model);
        // TextUtils.isEmpty counts null as empty, so a missing account shows the bind form.
        boolean bound = !TextUtils.isEmpty(model.getAlipay_account());
        llBind.setVisibility(bound ? View.GONE : View.VISIBLE);
        llUnbind.setVisibility(bound ? View.VISIBLE : View.GONE);
        txtNumber.setText(model.getAlipay_account());
        txtRealName.setText(model.getReal_name());
    }

    @Override
    public void bindResult(BaseNoDataResponse response) {
        showToast(response.getMsg());
        // The panels are not switched here; they change only when the refreshed user reaches
        // setUserModel.
        getMvpPresenter().getUserInfo(user.getId(), user.getUser_channel_id());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_save:
                String account = editId.getText().toString().trim();
                String name = editName.getText().toString().trim();
                // Both fields are required after trimming.
                if (account.isEmpty() || name.isEmpty()) {
                    showToast("请输入支付宝账号和真实姓名");
                } else {
                    getMvpPresenter().bindAlipay(user.getId(), user.getUser_channel_id(), account, name);
                }
                break;
            case R.id.btn_unbind:
                // Unbinding sends empty strings for the account and the name through the same bind
                // call.
                getMvpPresenter().bindAlipay(user.getId(), user.getUser_channel_id(), "", "");
                break;
        }
    }
}
