/*
 * Lists notices from NoticePresenter in a pull-to-refresh RecyclerView, with kind() naming which
 * notices to fetch. initView builds the adapter and sends the first request, and a pull sends the
 * same request. Both answers arrive in showNotices, which stops the refresh indicator and swaps in
 * the new list.
 */
package com.soltarel.www.ui.activity.person;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selnono.ugo.R;
import com.soltarel.www.base.BaseMvpActivity;
import com.soltarel.www.bean.MessageModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.mvp.contract.NoticeContract;
import com.soltarel.www.mvp.presenter.NoticePresenter;
import com.soltarel.www.utils.RecyclerViewUtils;
import com.soltarel.www.utils.UserUtils;

import java.util.List;

/**
 * The user's messages, pulled down to reload. IntroductionActivity shows the introduction the same
 * way.
 */
@CreatePresenterAnnotation(NoticePresenter.class)
public class MessageActivity extends BaseMvpActivity<NoticeContract.View, NoticeContract.Presenter> implements NoticeContract.View {
    ImageView imgBack;
    TextView txtTitle;
    Toolbar toolbar;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<MessageModel, BaseViewHolder> adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_message;
    }

    /** The kind of entries the screen lists. */
    protected String kind() {
        // Sent to NoticePresenter with each request; a subclass overrides it to list another kind.
        return "message";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        txtTitle.setText("消息");
        // Each row shows the title, content and date from the MessageModel.
        adapter = new BaseQuickAdapter<MessageModel, BaseViewHolder>(R.layout.item_message) {
            @Override
            protected void convert(BaseViewHolder helper, MessageModel item) {
                helper.setText(R.id.txt_title, item.getTitle()).setText(R.id.txt_content, item.getContent()).setText(R.id.txt_date, item.getDate());
            }
        };
        RecyclerViewUtils.initLinerLayoutRecyclerView(recyclerView, this);
        recyclerView.setAdapter(adapter);
        // Captured once so that refreshes query with the same user id and channel id as the first
        // load.
        final UserModel user = UserUtils.getUser(this);
        // kind() is called on every refresh, so an override applies to both the first load and
        // refreshes.
        refreshLayout.setOnRefreshListener(refresh -> getMvpPresenter().getNotices(kind(), user.getId(), user.getUser_channel_id()));
        getMvpPresenter().getNotices(kind(), user.getId(), user.getUser_channel_id());
    }

    @Override
    public void showNotices(List<MessageModel> notices) {
        refreshLayout.finishRefresh();
        // setNewData replaces the whole list rather than appending to it, which fits a full
        // reload.
        adapter.setNewData(notices);
    }

    /**
     * Takes no View, so it only closes the screen.
     */
    public void onViewClicked() {
        finish();
    }
}
