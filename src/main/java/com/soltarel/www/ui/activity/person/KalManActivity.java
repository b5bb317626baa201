/*
 * Submits a recharge card's number and key for the stored user through KalManPresenter. After
 * userKalMan reports back, the form is cleared and fresh user info is requested. That info arrives
 * in setUserModel, which replaces the field and saves the model through UserUtils.
 */
package com.soltarel.www.ui.activity.person;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnono.ugo.R;
import com.soltarel.www.base.BaseMvpActivity;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.https.BaseNoDataResponse;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.mvp.contract.KalManContract;
import com.soltarel.www.mvp.presenter.KalManPresenter;
import com.soltarel.www.ui.widget.ClearEditText;
import com.soltarel.www.utils.UserUtils;

/**
 * Card-key recharge: the card's number and secret key, both required.
 */
@CreatePresenterAnnotation(KalManPresenter.class)
public class KalManActivity extends BaseMvpActivity<KalManContract.View, KalManContract.Presenter> implements KalManContract.View {
    ImageView imgBack;
    TextView txtTitle;
    TextView txtRight;
    Toolbar toolbar;
    ClearEditText editCardNumber;
    ClearEditText editSecretKey;
    Button btnRecharge;
    /**
     * Starts as the stored user and is replaced by each setUserModel result, so later submits use
     * the latest model.
     */
    private UserModel user;

    @Override
    protected int getLayout() {
        return R.layout.activity_kal_man;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        txtTitle.setText("卡密充值");
        user = UserUtils.getUser(this);
    }

    @Override
    public void setUserModel(UserModel model) {
        user = model;
        UserUtils.updateUserInfo(this, model);
    }

    @Override
    public void userKalMan(BaseNoDataResponse response) {
        showToast(response.getMsg());
        editCardNumber.setText("");
        editSecretKey.setText("");
        // Requested whatever the response message says, so the stored user is refreshed after each
        // attempt.
        getMvpPresenter().getUserInfo(user.getId(), user.getUser_channel_id());
    }

    /**
     * Any click other than img_back is taken as the recharge button.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
            return;
        }
        String number = editCardNumber.getText().toString().trim();
        String key = editSecretKey.getText().toString().trim();
        // Both fields are required after trimming; if either is empty, no request is sent.
        if (number.isEmpty() || key.isEmpty()) {
            showToast("请输入卡号和卡密");
            return;
        }
        getMvpPresenter().userKalMan(user.getId(), user.getUser_channel_id(), number, key);
    }
}
