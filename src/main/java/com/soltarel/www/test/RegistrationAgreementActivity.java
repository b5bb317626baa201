/*
 * Shows the registration agreement text obtained through its presenter. initView asks for the
 * content, the presenter calls showContent with the result, and that method substitutes the app
 * name into the text before displaying it. Tapping the back icon closes the screen.
 */
package com.soltarel.www.test;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnono.ugo.R;
import com.gyf.barlibrary.ImmersionBar;
import com.soltarel.www.base.BaseMvpActivity;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;

/**
 * Names the presenter class that getMvpPresenter works with.
 */
@CreatePresenterAnnotation(RegistrationAgreementPresenter.class)
public class RegistrationAgreementActivity extends BaseMvpActivity<RegistrationAgreementContract.View,RegistrationAgreementContract.Presenter> implements RegistrationAgreementContract.View{
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.img_back)
    ImageView imgBack;

    @Override
    protected void initImmersionBar() {
        // Lets ImmersionBar treat topView as the title bar so it sits clear of the status bar.
        ImmersionBar.with(this).titleBar(topView).init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_registration_agreement;
    }

    @Override
    protected boolean isBackgroundLibraryEnabled() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Requests the agreement with empty user id and channel id strings.
        getMvpPresenter().getContent("", "");
    }

    @Override
    public void showContent(RegistrationAgreementBean invitation) {
        // replaceAll takes a regex, so each asterisk is escaped. For example, "Welcome to ***"
        // becomes "Welcome to " followed by the app_name string.
        String s = invitation.getContent().replaceAll("\\*\\*\\*", getResources().getString(R.string.app_name));
        tvContent.setText(s);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
