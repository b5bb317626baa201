/*
 * Fetches share data for the bundle's item_id and shows it. The pass phrase text view is the only
 * source for both copying and WeChat sharing. Those actions therefore send whatever setResult last
 * put there, or the view's initial text before the reply arrives. WeChat sharing sends a text-only
 * message, and the scene picks a chat or Moments; the QQ and Qzone rows only show a toast.
 */
package com.soltarel.www.ui.activity.product;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selnono.ugo.R;
import com.soltarel.www.base.BaseMvpActivity;
import com.soltarel.www.bean.GoodsShareModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.common.utils.ClipboardUtil;
import com.soltarel.www.mvp.contract.GoodsShareContract;
import com.soltarel.www.mvp.presenter.GoodsSharePresenter;
import com.soltarel.www.utils.UserUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sharing a product (bundle: item_id): its title, prices, commission, picture and pass phrase
 * (tapkoul), which copy puts on the clipboard and WeChat shares to a chat or to Moments.
 */
@CreatePresenterAnnotation(GoodsSharePresenter.class)
public class ProductDetails2Activity extends BaseMvpActivity<GoodsShareContract.View, GoodsShareContract.Presenter> implements GoodsShareContract.View {
    ImageView imgBack;
    TextView txtTitle;
    TextView txtRight;
    Toolbar toolbar;
    TextView itemTitle;
    TextView itemEndPrice;
    TextView commission;
    TextView originalArticle;
    ImageView itemPic;
    TextView tapkoul;
    TextView txtCopy;
    TextView txtShareWechat;
    TextView txtShareWechatCircle;
    TextView txtShareQq;
    TextView txtShareQzone;
    LinearLayout dialogZhifubao;
    TextView txtPrice;
    TextView tvAppName;

    @Override
    protected int getLayout() {
        return R.layout.activity_product_details2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        txtTitle.setText("分享商品");
        tvAppName.setText(R.string.app_name);
        UserModel user = UserUtils.getUser(this);
        // The ids are read without a null check, so a stored user must exist when this screen
        // opens.
        getMvpPresenter().goodsShare(user.getId(), getIntent().getBundleExtra("bundle").getString("item_id"), user.getUser_channel_id());
    }

    @Override
    public void setResult(GoodsShareModel model) {
        itemTitle.setText(model.getItem_title());
        itemEndPrice.setText("¥" + model.getItem_end_price());
        txtPrice.setText("¥" + model.getItem_price());
        // OR-ing the strike-through flag onto the current paint flags crosses out the original
        // price and keeps any flags already set.
        txtPrice.setPaintFlags(txtPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        commission.setText("预计赚¥" + model.getCommission());
        tapkoul.setText(model.getTapkoul());
        Glide.with(this).load(model.getItem_pic()).into(itemPic);
    }

    private void shareToWeChat(int scene) {
        // Created with a null app id. The installed-app check comes first, so nothing is built or
        // sent when WeChat is missing.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        if (!api.isWXAppInstalled()) {
            showToast("未安装微信");
            return;
        }
        // The text comes from the view, not the model, so it is whatever setResult last displayed.
        WXTextObject text = new WXTextObject(tapkoul.getText().toString());
        WXMediaMessage message = new WXMediaMessage(text);
        // The description repeats the same text.
        message.description = text.text;
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        // The transaction is the current time in milliseconds, so taps made in different
        // milliseconds get different transaction strings.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = message;
        // The caller picks the scene: WXSceneSession for a chat, WXSceneTimeline for Moments.
        request.scene = scene;
        api.sendReq(request);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_copy:
                // Copied under the label tapkoul. The success toast follows with no check of the
                // result.
                ClipboardUtil.getInstance(this).copyText("tapkoul", tapkoul.getText().toString());
                showToast("复制成功");
                break;
            case R.id.txt_share_wechat:
                shareToWeChat(SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.txt_share_wechat_circle:
                shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
                break;
            case R.id.txt_share_qq:
            case R.id.txt_share_qzone:
                // Both rows share this toast and send nothing.
                showToast("未安装QQ");
                break;
        }
    }
}
