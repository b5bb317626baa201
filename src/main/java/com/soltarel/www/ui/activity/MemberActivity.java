/*
 * Loads the member page for the stored user through MemberPresenter and fills the screen when
 * showMember is called. initView sets up a simple adapter for the entrance names, hooks
 * pull-to-refresh to the same load and starts the first load. Clicks either start PayUpgradeAction
 * with this screen and its presenter, or open the personal screen.
 */
package com.soltarel.www.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selnono.ugo.R;
import com.selnono.ugo.router.customaction.PayUpgradeAction;
import com.soltarel.www.base.BaseMvpActivity;
import com.soltarel.www.bean.MemberModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.mvp.contract.MemberContract;
import com.soltarel.www.mvp.presenter.MemberPresenter;
import com.soltarel.www.ui.activity.person.PersonalActivity;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.RecyclerViewUtils;
import com.soltarel.www.utils.UserUtils;

/**
 * The membership page of the signed-in user: level, what it gives, the member entrances, the VIP
 * offer; upgrade opens the payment page of a new upgrade order, "me" the personal page. Pulled
 * down, it reloads.
 */
@CreatePresenterAnnotation(MemberPresenter.class)
public class MemberActivity extends BaseMvpActivity<MemberContract.View, MemberContract.Presenter> implements MemberContract.View {
    TextView txtLevelName;
    TextView txtDescribe;
    Button btnUpgrade;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerEntrance;
    TextView txtVip;
    TextView txtInfo;
    ImageView imgPic;
    private UserModel user;
    /**
     * Each row shows one entrance string in item_filter's txt_name view.
     */
    private BaseQuickAdapter<String, BaseViewHolder> entrances;

    @Override
    protected int getLayout() {
        return R.layout.activity_member;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The user is read once here; every later load, refreshes included, reuses its id and
        // channel id.
        user = UserUtils.getUser(this);
        entrances = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_filter) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.txt_name, item);
            }
        };
        RecyclerViewUtils.initLinerLayoutRecyclerView(recyclerEntrance, this);
        recyclerEntrance.setAdapter(entrances);
        // In this class only showMember calls finishRefresh, so the spinner stays until a page
        // arrives.
        refreshLayout.setOnRefreshListener(refresh -> getMvpPresenter().getMemberPage(user.getId(), user.getUser_channel_id()));
        getMvpPresenter().getMemberPage(user.getId(), user.getUser_channel_id());
    }

    @Override
    public void showMember(MemberModel member) {
        refreshLayout.finishRefresh();
        txtLevelName.setText(member.getLevel_name());
        txtDescribe.setText(member.getDescribe());
        txtVip.setText(member.getVip());
        txtInfo.setText(member.getInfo());
        Glide.with(this).load(member.getPic()).into(imgPic);
        // setNewData replaces the whole entrance list, so a refresh does not append a second copy.
        entrances.setNewData(member.getEntrances());
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_upgrade) {
            new PayUpgradeAction(this, getMvpPresenter()).execute(this);
        } else {
            IntentUtils.get().goActivity(this, PersonalActivity.class);
        }
    }
}
