/*
 * Shows the signed-in user's profile and sends each settings row to its screen or request.
 * initView attaches a second presenter for nickname changes next to the annotated one. It then
 * fills the header from the stored user and asks the server for fresh user info, whose reply comes
 * back through setUserModel and overwrites the stored copy. Every later request reads the user
 * field set there, so setUserModel must run before any click handler. A confirmed nickname comes
 * back through setResult, which posts the name as a sticky event and fetches the profile again.
 */
package com.soltarel.www.ui.activity.person;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selnono.ugo.R;
import com.soltarel.www.base.BaseMvpActivity;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.bean.VersionModel;
import com.soltarel.www.common.https.BaseNoDataResponse;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.event.NewNickName;
import com.soltarel.www.mvp.contract.PersonalContract;
import com.soltarel.www.mvp.contract.UpdateUserNameContract;
import com.soltarel.www.mvp.presenter.PersonalPresenter;
import com.soltarel.www.mvp.presenter.UpdateUserNamePresenter;
import com.soltarel.www.ui.activity.account.ModifyPhoneNumberActivity;
import com.soltarel.www.ui.activity.login.LoginActivity;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.SharePreUtils;
import com.soltarel.www.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The user's settings: name, id, picture and phone; nickname, Alipay account, feedback, invite,
 * change of phone, update check, the Taobao setting, and signing out.
 */
@CreatePresenterAnnotation(PersonalPresenter.class)
public class PersonalActivity extends BaseMvpActivity<PersonalContract.View, PersonalContract.Presenter>
        implements PersonalContract.View, UpdateUserNameContract.View {
    ImageView imgBack;
    TextView txtTitle;
    TextView txtName;
    TextView txtId;
    ImageView imgHead;
    LinearLayout llShare;
    LinearLayout llAuth;
    LinearLayout llAlypay;
    LinearLayout llCenter;
    LinearLayout llFeedback;
    LinearLayout llCheckUpdate;
    LinearLayout llChangephone;
    TextView tv_phone_number;
    Button btnLogout;
    Switch btnSwitch;
    private UserModel user;
    /**
     * Created with the activity, not through the annotation, so initView attaches it and onDestroy
     * detaches it by hand. Its results arrive through the UpdateUserNameContract.View side of this
     * class.
     */
    private final UpdateUserNamePresenter nicknamePresenter = new UpdateUserNamePresenter();
    /**
     * Set when the dialog is confirmed and read back in setResult, so it holds the name that was
     * sent, not a name echoed by the server.
     */
    private String newNickname;

    @Override
    protected int getLayout() {
        return R.layout.activity_personal;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        txtTitle.setText("个人设置");
        nicknamePresenter.attachView(this);
        // Fills the header and sets user from the locally stored copy first, so the switch
        // listener and the request below have ids before the server replies.
        setUserModel(UserUtils.getUser(this));
        // Every toggle, in either direction, sends the same request with only the ids. The
        // server's message comes back through userSettingTaobao.
        btnSwitch.setOnCheckedChangeListener((button, checked) -> getMvpPresenter().userSettingTaobao(user.getId(), user.getUser_channel_id()));
        getMvpPresenter().getUserInfo(user.getId(), user.getUser_channel_id());
    }

    @Override
    public void setUserModel(UserModel model) {
        user = model;
        // Saves the model locally as well, so screens that read UserUtils.getUser see the
        // refreshed profile.
        UserUtils.updateUserInfo(this, model);
        // Falls back to the username when the nickname is null or empty. For example, nickname ""
        // and username "u1" shows "u1".
        txtName.setText(!TextUtils.isEmpty(model.getNickname()) ? model.getNickname() : model.getUsername());
        txtId.setText("ID:" + model.getId());
        // The username is what fills the phone number row.
        tv_phone_number.setText(model.getUsername());
        Glide.with(this).load(model.getHeadimgurl()).into(imgHead);
    }

    @Override
    public void setUserVersion(VersionModel model) {
        int current;
        try {
            current = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // If the package info can't be read, current is 0, so any server version code above 0
            // counts as newer.
            current = 0;
        }
        // The test is strictly greater, so equal codes give the up-to-date toast. With server 12
        // and installed 12 the toast shows; with server 13 the dialog shows.
        if (model.getVersion_code() > current) {
            new AlertDialog.Builder(this).setTitle("发现新版本 " + model.getVersion_name()).setMessage(model.getContent())
                    .setPositiveButton("知道了", null).show();
        } else {
            showToast("已是最新版本");
        }
    }

    @Override
    public void userSettingTaobao(BaseNoDataResponse data) {
        showToast(data.getMsg());
    }

    @Override
    public void setResult(BaseNoDataResponse response) {
        txtName.setText(newNickname);
        // Posted as sticky, so a subscriber that registers later still receives the last nickname.
        EventBus.getDefault().postSticky(new NewNickName(newNickname));
        // Fetches the profile again so the stored user and the header match the server.
        getMvpPresenter().getUserInfo(user.getId(), user.getUser_channel_id());
    }

    private void modifyNickname() {
        final EditText name = new EditText(this);
        name.setHint("请输入新昵称");
        new AlertDialog.Builder(this).setTitle("修改昵称").setView(name)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Because of trim(), input of only spaces counts as empty and no request is
                    // sent.
                    newNickname = name.getText().toString().trim();
                    if (newNickname.isEmpty()) {
                        showToast("昵称不能为空");
                    } else {
                        nicknamePresenter.getResultMessage(user.getId(), newNickname, user.getUser_channel_id());
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_modify_nickname:
                modifyNickname();
                break;
            case R.id.ll_share:
                IntentUtils.get().goActivity(this, InviteActivity.class);
                break;
            case R.id.ll_alypay:
                IntentUtils.get().goActivity(this, MyAliPayActivity.class);
                break;
            case R.id.ll_feedback:
                IntentUtils.get().goActivity(this, FeedbackActivity.class);
                break;
            case R.id.ll_changephone:
                IntentUtils.get().goActivity(this, ModifyPhoneNumberActivity.class);
                break;
            case R.id.ll_check_update:
                // Sends the installed versionName, which is empty if it can't be read. The reply
                // returns through setUserVersion.
                getMvpPresenter().userVersion(user.getId(), user.getUser_channel_id(), getVersionName());
                break;
            case R.id.btn_logout:
                // The login flag and the stored user are both removed before the login screen
                // opens.
                SharePreUtils.remove(this, "is_login");
                SharePreUtils.remove(this, "user");
                IntentUtils.get().goActivity(this, LoginActivity.class);
                // Finishing after opening login means back does not return to this screen.
                finish();
                break;
        }
    }

    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    protected void onDestroy() {
        // Detached before super so the presenter no longer holds this view once it is destroyed.
        nicknamePresenter.detachView();
        super.onDestroy();
    }
}
