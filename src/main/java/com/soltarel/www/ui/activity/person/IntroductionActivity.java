/*
 * Reuses MessageActivity's list, refresh and request code, changing only the kind sent to
 * NoticePresenter and the title.
 */
package com.soltarel.www.ui.activity.person;

import android.os.Bundle;
import android.widget.TextView;

import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.mvp.presenter.NoticePresenter;

/**
 * The introduction to the app, pulled down to reload.
 */
@CreatePresenterAnnotation(NoticePresenter.class)
public class IntroductionActivity extends MessageActivity {
    TextView txtRight;

    @Override
    protected String kind() {
        return "introduction";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // super.initView runs first because it sets its own title, which the next line replaces.
        super.initView(savedInstanceState);
        txtTitle.setText("新手介绍");
    }
}
