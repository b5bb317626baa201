/*
 * Lists two questions. Tapping tv_1 or tv_2 opens CommonProblem1Activity with key "1" or "2",
 * which decides the question and answer shown there. The back arrow finishes this activity, and
 * topView is set up as ImmersionBar's title bar.
 */
package com.soltarel.www.test;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnono.ugo.R;
import com.gyf.barlibrary.ImmersionBar;
import com.soltarel.www.base.BaseActivity;
import com.soltarel.www.utils.IntentUtils;

public class CommonProblemActivity extends BaseActivity {


    @BindView(R.id.topView)
    View topView;

    @BindView(R.id.img_back)
    ImageView imageView;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(topView).init();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        imageView.setOnClickListener(
                v -> finish()
        );
    }

    /**
     * Only tv_1 and tv_2 are wired to this method, so the switch needs no default.
     * CommonProblem1Activity reads the key from its intent's "bundle" extra, and any value other
     * than "1" shows the second answer.
     */
    @OnClick({R.id.tv_1, R.id.tv_2})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.tv_1:
                bundle = new Bundle();
                bundle.putString("key", "1");
                IntentUtils.get().goActivity(this, CommonProblem1Activity.class, bundle);
                break;
            case R.id.tv_2:
                bundle = new Bundle();
                bundle.putString("key", "2");
                IntentUtils.get().goActivity(this, CommonProblem1Activity.class, bundle);
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_common_problem;
    }

    @Override
    protected boolean isBackgroundLibraryEnabled() {
        return true;
    }
}
