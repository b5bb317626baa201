/*
 * Withdrawal screen. initView loads fresh user info through WithdrawPresenter, and setUserModel
 * stores it, saves it locally and shows the Alipay account. A click sends the typed amount as a
 * withdrawal, and the result shows the fee and the new balance.
 */
package com.soltarel.www.ui.activity.account;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnono.ugo.R;
import com.soltarel.www.base.BaseMvpActivity;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.bean.WithDrawModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.mvp.contract.WithDrawContract;
import com.soltarel.www.mvp.presenter.WithdrawPresenter;
import com.soltarel.www.utils.UserUtils;

/**
 * Withdrawing to the user's Alipay account: the amount, the fee the mall took, and where it went.
 */
@CreatePresenterAnnotation(WithdrawPresenter.class)
public class ApplyActivity extends BaseMvpActivity<WithDrawContract.View, WithDrawContract.Presenter> implements WithDrawContract.View {
    ImageView imgBack;
    TextView txtTitle;
    TextView txtRight;
    Toolbar toolbar;
    Button btnWithdraw;
    TextView txtMoney;
    TextView txtPoundage;
    TextView txtType;
    private UserModel user;

    @Override
    protected int getLayout() {
        return R.layout.activity_apply;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        txtTitle.setText("提现");
        user = UserUtils.getUser(this);
        getMvpPresenter().getUserInfo(user.getId(), user.getUser_channel_id());
    }

    @Override
    public void setUserModel(UserModel model) {
        // Replaces the stored user so later withdrawals use the freshly loaded id and channel id.
        user = model;
        UserUtils.updateUserInfo(this, model);
        txtType.setText("支付宝 " + model.getAlipay_account());
    }

    @Override
    public void withDrawApply(WithDrawModel model) {
        txtPoundage.setText("手续费¥" + model.getPoundage());
        showToast("提现成功，余额¥" + model.getBalance());
    }

    public void onViewClicked(View view) {
        // Back closes the screen; every other clicked view submits the withdrawal.
        if (view.getId() == R.id.img_back) {
            finish();
            return;
        }
        String amount = txtMoney.getText().toString().trim();
        // Only an empty amount, after trimming, is stopped here; anything else, such as "abc" or
        // "0", goes to the presenter as typed.
        if (amount.isEmpty()) {
            showToast("请输入提现金额");
            return;
        }
        // The withdrawal method is always "alipay", and the amount is sent as the trimmed text.
        getMvpPresenter().withDrawApply(user.getId(), amount, "alipay", user.getUser_channel_id());
    }
}
