/*
 * Shows the skill tab: a fixed title, the user's balance, and links to the balance, withdrawal,
 * membership, recharge and personal pages. The stored user is read in initView. After that,
 * lazyFetchData and each pull-to-refresh ask the presenter for fresh user info. setUserModel takes
 * the answer, stores it back through UserUtils and shows its balance. Clicks are routed by view id
 * in onViewClicked, which reads the user field that setUserModel keeps current.
 */
package com.soltarel.www.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selnono.ugo.R;
import com.soltarel.www.base.BaseMvpFragment;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.mvp.contract.SkillContract;
import com.soltarel.www.mvp.presenter.SkillPresenter;
import com.soltarel.www.ui.activity.MemberActivity;
import com.soltarel.www.ui.activity.MemberRechargeActivity;
import com.soltarel.www.ui.activity.account.ApplyActivity;
import com.soltarel.www.ui.activity.account.BanlanceActivity;
import com.soltarel.www.ui.activity.person.MessageActivity;
import com.soltarel.www.ui.activity.person.MyAliPayActivity;
import com.soltarel.www.ui.activity.person.PersonalActivity;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.UserUtils;

/**
 * The skill tab: the user's balance with withdrawing, core membership, the personal centre and
 * membership purchase; pulled down, it reloads the user.
 */
@CreatePresenterAnnotation(SkillPresenter.class)
public class SkillFragment extends BaseMvpFragment<SkillContract.View, SkillPresenter> implements SkillContract.View {
    ImageView imgMe;
    TextView txtTitle;
    ImageView imgMessage;
    TextView txtWithdraw;
    RelativeLayout rlBalance;
    LinearLayout llCoreMember;
    Toolbar toolbar;
    TextView txtPrice;
    TextView txtBalance;
    ImageView imgNext;
    LinearLayout llCenter;
    SmartRefreshLayout refreshLayout;
    LinearLayout llCharge;
    private UserModel user;

    @Override
    protected int getLayout() {
        return R.layout.fragment_skill;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        txtTitle.setText("长技能");
        // Until the first fresh user arrives, requests use only the stored user's id and channel.
        user = UserUtils.getUser(mContext);
        refreshLayout.setOnRefreshListener(refresh -> getMvpPresenter().getUserInfo(user.getId(), user.getUser_channel_id()));
    }

    @Override
    protected void lazyFetchData() {
        getMvpPresenter().getUserInfo(user.getId(), user.getUser_channel_id());
    }

    @Override
    public void setUserModel(UserModel model) {
        // Stops the refresh indicator first, whether this answer follows a pull or the first load.
        refreshLayout.finishRefresh();
        // Replacing the field means later requests and the withdraw check use the new user.
        user = model;
        UserUtils.updateUserInfo(mContext, model);
        txtBalance.setText(model.getBalance());
    }

    /**
     * Any id not listed does nothing; the avatar and the centre row both open the same page.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_me:
            case R.id.ll_center:
                IntentUtils.get().goActivity(mContext, PersonalActivity.class);
                break;
            case R.id.img_message:
                IntentUtils.get().goActivity(mContext, MessageActivity.class);
                break;
            case R.id.rl_balance:
                IntentUtils.get().goActivity(mContext, BanlanceActivity.class);
                break;
            case R.id.txt_withdraw:
                // When the user's account field is null or "", the tap opens MyAliPayActivity;
                // otherwise it opens ApplyActivity.
                IntentUtils.get().goActivity(mContext, TextUtils.isEmpty(user.getAlipay_account()) ? MyAliPayActivity.class : ApplyActivity.class);
                break;
            case R.id.ll_core_member:
                IntentUtils.get().goActivity(mContext, MemberActivity.class);
                break;
            case R.id.ll_recharge:
                IntentUtils.get().goActivity(mContext, MemberRechargeActivity.class);
                break;
        }
    }
}
