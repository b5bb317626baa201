/*
 * Shows invite poster templates in a paging gallery, along with the user's invite code and the
 * number of people invited. initView fills in the code from the stored user, wires a PagerAdapter
 * over the templates list and asks ShareInvitePresenter for templates; pull-to-refresh repeats
 * that request. shareInviteTemp replaces the list contents, notifies the adapter and rewrites the
 * position, total and count labels. The copy and share buttons both take the code from
 * txtInviteCode.
 */
package com.soltarel.www.ui.activity.person;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selnono.ugo.R;
import com.soltarel.www.base.BaseMvpActivity;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.common.utils.ClipboardUtil;
import com.soltarel.www.common.widget.GalleryViewPager;
import com.soltarel.www.mvp.contract.ShareInviteContract;
import com.soltarel.www.mvp.model.ShareInviteTempModel;
import com.soltarel.www.mvp.presenter.ShareInvitePresenter;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.UserUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Inviting friends: the poster templates, which one is shown of how many, the user's invite code and
 * how many they invited; copy puts the code on the clipboard, share sends it through WeChat.
 */
@CreatePresenterAnnotation(ShareInvitePresenter.class)
public class InviteActivity extends BaseMvpActivity<ShareInviteContract.View, ShareInviteContract.Presenter> implements ShareInviteContract.View {
    ImageView imgMe;
    TextView txtTitle;
    ImageView imgMessage;
    Toolbar toolbar;
    TextView txtPosition;
    TextView txtTotal;
    GalleryViewPager viewPagerTheme;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    TextView txtInviteCode;
    TextView txtCount;
    /**
     * Shared by the pager adapter and shareInviteTemp. The list object is final and only cleared
     * and refilled, so the adapter always reads the current templates.
     */
    private final List<ShareInviteTempModel> templates = new ArrayList<>();
    private UserModel user;

    @Override
    protected int getLayout() {
        return R.layout.activity_invite;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        txtTitle.setText("邀请好友");
        user = UserUtils.getUser(this);
        txtInviteCode.setText(user.getInvite_code());
        // The adapter holds no data of its own; getCount and instantiateItem read templates each
        // time they are called.
        viewPagerTheme.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return templates.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the ImageView itself, so an identity comparison is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Builds a new ImageView for each page, and Glide fills it from the template's
                // image.
                ImageView poster = new ImageView(InviteActivity.this);
                Glide.with(InviteActivity.this).load(templates.get(position).getImage()).into(poster);
                container.addView(poster);
                return poster;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view added in instantiateItem so that pages scrolled away do not
                // pile up in the container.
                container.removeView((View) object);
            }
        });
        viewPagerTheme.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages count from 0 and the label from 1: the third poster, at position 2, shows
                // "3".
                txtPosition.setText(String.valueOf(position + 1));
            }
        });
        // Pull-to-refresh sends the same request as the first load, and its result arrives in
        // shareInviteTemp.
        refreshLayout.setOnRefreshListener(refresh -> getMvpPresenter().shareInviteTemp(user.getId(), user.getUser_channel_id()));
        getMvpPresenter().shareInviteTemp(user.getId(), user.getUser_channel_id());
    }

    @Override
    public void shareInviteTemp(List<ShareInviteTempModel> datas, String directCount) {
        // Called first so that the refresh indicator stops after both the first load and a
        // pull-to-refresh.
        refreshLayout.finishRefresh();
        templates.clear();
        templates.addAll(datas);
        viewPagerTheme.getAdapter().notifyDataSetChanged();
        // Set here as well, because otherwise the label changes only when a page is selected. An
        // empty list shows "0" of "0" rather than "1".
        txtPosition.setText(templates.isEmpty() ? "0" : String.valueOf(viewPagerTheme.getCurrentItem() + 1));
        txtTotal.setText(String.valueOf(templates.size()));
        txtCount.setText(directCount);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_me:
                IntentUtils.get().goActivity(this, PersonalActivity.class);
                break;
            case R.id.img_message:
                IntentUtils.get().goActivity(this, MessageActivity.class);
                break;
            case R.id.btn_copy:
                ClipboardUtil.getInstance(this).copyText("invite_code", txtInviteCode.getText().toString());
                showToast("复制成功");
                break;
            case R.id.btn_share:
                IWXAPI api = WXAPIFactory.createWXAPI(this, null);
                if (!api.isWXAppInstalled()) {
                    showToast("未安装微信");
                    break;
                }
                // The shared text is the app name, a label and the code currently shown.
                WXTextObject text = new WXTextObject(getString(R.string.app_name) + "邀请码：" + txtInviteCode.getText());
                WXMediaMessage message = new WXMediaMessage(text);
                message.description = text.text;
                SendMessageToWX.Req request = new SendMessageToWX.Req();
                // A timestamp gives each request a distinct transaction string.
                request.transaction = String.valueOf(System.currentTimeMillis());
                request.message = message;
                // WXSceneSession sends the text to a chat session.
                request.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(request);
                break;
        }
    }
}
