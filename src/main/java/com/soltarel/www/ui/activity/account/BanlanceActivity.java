/*
 * Shows the wallet figures for the stored user and sends its buttons to the bill, withdrawal and
 * help screens. Each onResume reloads the user from UserUtils and asks ExtractPresenter for the
 * figures, which come back through setUserExtract. The reloaded user also decides where the
 * withdraw button goes. Because the reload happens on every resume, a user who binds an Alipay
 * account on MyAliPayActivity and comes back reaches ApplyActivity on the next tap.
 */
package com.soltarel.www.ui.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnono.ugo.R;
import com.soltarel.www.base.BaseMvpActivity;
import com.soltarel.www.bean.ExtractModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.mvp.contract.ExtractContract;
import com.soltarel.www.mvp.presenter.ExtractPresenter;
import com.soltarel.www.test.CommonProblemActivity;
import com.soltarel.www.ui.activity.person.MyAliPayActivity;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.UserUtils;

/**
 * The wallet: balance, what can be withdrawn and was, pending commission and all income; the bill,
 * withdrawing (to the Alipay account, which is bound first), and the questions.
 */
@CreatePresenterAnnotation(ExtractPresenter.class)
public class BanlanceActivity extends BaseMvpActivity<ExtractContract.View, ExtractContract.Presenter> implements ExtractContract.View {
    ImageView imgBack;
    TextView txtTitle;
    TextView txtRight;
    Button btnLogout;
    TextView txtBalance;
    TextView tvCanWithDraw;
    TextView tvHadWithDraw;
    TextView txtWaitCommission;
    TextView txtTotalIncome;
    /**
     * Set in onResume, which runs before any click can arrive, so onViewClicked reads it without a
     * null check.
     */
    private UserModel user;

    @Override
    protected int getLayout() {
        return R.layout.activity_banlance;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        txtTitle.setText("我的余额");
        txtRight.setText("明细");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read here rather than in initView so that changes saved by screens opened from this one
        // are seen on return.
        user = UserUtils.getUser(this);
        getMvpPresenter().getUserExtract(user.getId(), user.getUser_channel_id());
    }

    @Override
    public void setUserExtract(ExtractModel extract) {
        txtBalance.setText(extract.getBalance());
        tvCanWithDraw.setText(extract.getCan_withdraw());
        tvHadWithDraw.setText(extract.getHad_withdraw());
        txtWaitCommission.setText(extract.getWait_commission());
        txtTotalIncome.setText(extract.getTotal_income());
    }

    /**
     * On failure the five figures keep whatever they last showed.
     */
    @Override
    public void showError(Throwable ex) {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_right:
                IntentUtils.get().goActivity(this, IncomeDetailsActivity.class);
                break;
            case R.id.btn_logout:
                // An empty or null Alipay account sends the user to bind one first; otherwise the
                // tap goes straight to the withdrawal form.
                IntentUtils.get().goActivity(this, TextUtils.isEmpty(user.getAlipay_account()) ? MyAliPayActivity.class : ApplyActivity.class);
                break;
            case R.id.txt_question:
                IntentUtils.get().goActivity(this, CommonProblemActivity.class);
                break;
        }
    }
}
