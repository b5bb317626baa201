/*
 * Collects feedback text and optional contact details and sends them through FeedBackPresenter
 * with the stored user's id and channel id. The server's reply message is shown and the screen
 * closes.
 */
package com.soltarel.www.ui.activity.person;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnono.ugo.R;
import com.soltarel.www.base.BaseMvpActivity;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.https.BaseNoDataResponse;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.mvp.contract.FeedBackContract;
import com.soltarel.www.mvp.presenter.FeedBackPresenter;
import com.soltarel.www.utils.UserUtils;

/**
 * Feedback: what the user has to say, and how to reach them; nothing is sent without content.
 */
@CreatePresenterAnnotation(FeedBackPresenter.class)
public class FeedbackActivity extends BaseMvpActivity<FeedBackContract.View, FeedBackContract.Presenter> implements FeedBackContract.View {
    ImageView imgBack;
    TextView txtTitle;
    EditText editContent;
    EditText editContact;
    Button btnCommit;

    @Override
    protected int getLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        txtTitle.setText("意见反馈");
    }

    @Override
    public void setFeedBackStatus(BaseNoDataResponse feedBack) {
        // Shows whatever message the server returned, then closes without checking a status.
        showToast(feedBack.getMsg());
        finish();
    }

    /**
     * Every click other than img_back is treated as a submit.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
            return;
        }
        String content = editContent.getText().toString().trim();
        if (content.isEmpty()) {
            showToast("请输入反馈内容");
            return;
        }
        UserModel user = UserUtils.getUser(this);
        // The contact field may be empty; it is sent trimmed, as it stands.
        getMvpPresenter().feedBack(user.getId(), user.getUser_channel_id(), content, editContact.getText().toString().trim());
    }
}
