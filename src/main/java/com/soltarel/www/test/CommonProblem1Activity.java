/*
 * Shows one of two fixed question-and-answer texts, chosen by a "key" string in the launching
 * intent's "bundle" extra, and closes when the back arrow is tapped. getIntentData writes into tvQ
 * and tvA, so those views must already be bound when it runs.
 */
package com.soltarel.www.test;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selnono.ugo.R;
import com.gyf.barlibrary.ImmersionBar;
import com.soltarel.www.base.BaseActivity;

public class CommonProblem1Activity extends BaseActivity {

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.img_back)
    ImageView imageView;
    @BindView(R.id.tv_q)
    TextView tvQ;
    @BindView(R.id.tv_a)
    TextView tvA;
    private String key;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // topView is handed to ImmersionBar as the title bar, so the bar is set up on that view.
        ImmersionBar.with(this).titleBar(topView).init();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        imageView.setOnClickListener(
                v -> finish()
        );
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // With no bundle, neither text is set and both views keep whatever the layout gives them.
        if (bundle != null) {
            key = bundle.getString("key");
            // Key "1" selects the first entry. Any other key, including the "2" sent by
            // CommonProblemActivity, selects the second.
            if (key.equals("1")) {
                tvQ.setText("已经确认收货的订单失效了？");
                tvA.setText("这是维权订单，是确认收货之后去申请售后进行退款了，属失效订单");
            } else {
                tvQ.setText("有订单笔数却没有收益显示？");
                // Each asterisk is escaped because * is a regex quantifier. The literal "***"
                // placeholder is replaced by the app_name string followed by "APP".
                String s = "这些订单为失效订单，***在统计订单时是包含了失效订单。".replaceAll("\\*\\*\\*", getResources().getString(R.string.app_name) + "APP");
                tvA.setText(s);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_common_problem1;
    }

    @Override
    protected boolean isBackgroundLibraryEnabled() {
        return true;
    }
}
