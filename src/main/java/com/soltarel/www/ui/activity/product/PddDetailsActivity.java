/*
 * Loads one product by the bundle's item_id and the user id, and fills the shared goods-details
 * layout when setResult arrives. Buying takes two steps. A click asks the presenter for promotion
 * links, then setPromotionInfo opens them: the mobile URL directly when the package
 * com.xunmeng.pinduoduo is installed, otherwise the web-view URL in WebViewPddDetailsActivity. The
 * user is read once in initView and kept for that later request.
 */
package com.soltarel.www.ui.activity.product;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.selnono.ugo.R;
import com.selnono.ugo.tool.GlideImageLoader;
import com.soltarel.www.base.BaseMvpActivity;
import com.soltarel.www.bean.PddDetailModel;
import com.soltarel.www.bean.PddPromotionModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.mvp.contract.PddDetailsContract;
import com.soltarel.www.mvp.presenter.PddDetailsPresenter;
import com.soltarel.www.ui.activity.MemberActivity;
import com.soltarel.www.utils.GlideUtil;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.UserUtils;
import com.youth.banner.Banner;

/**
 * A PDD product (bundle: item_id): its pictures, prices, coupon, sales and shop; buying opens its
 * promotion in the PDD app, or in a web page without it; share shares it.
 */
@CreatePresenterAnnotation(PddDetailsPresenter.class)
public class PddDetailsActivity extends BaseMvpActivity<PddDetailsContract.View, PddDetailsContract.Presenter> implements PddDetailsContract.View {
    Banner banner;
    TextView txtConfirm;
    ImageView imgBack;
    TextView txtTitle;
    TextView txtRight;
    Toolbar toolbar;
    TextView txtEndPrice;
    TextView txtUpgrade;
    TextView txtSale;
    TextView txtMoney;
    TextView txtTkmoney;
    TextView txtCouponmoney;
    TextView txtTime;
    TextView txtSellerNick;
    SubsamplingScaleImageView imgPic;
    TextView txtTitleProduct;
    Button btnBuy;
    Button btnShare;
    /**
     * Null until setResult runs, so buy and share do nothing before then.
     */
    private PddDetailModel product;
    /**
     * Null when no user is stored. Each use falls back to empty strings for the ids.
     */
    private UserModel user;

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        txtTitle.setText("商品详情");
        user = UserUtils.getUser(this);
        // The launching intent must carry a bundle with item_id. An empty user id is sent when no
        // user is stored.
        getMvpPresenter().getPddDetails(getIntent().getBundleExtra("bundle").getString("item_id"), user == null ? "" : user.getId());
    }

    @Override
    public void setResult(PddDetailModel model) {
        product = model;
        // The gallery list feeds the banner, while the description image URL goes to the large
        // zoomable view.
        banner.setImages(model.getGoods_gallery_urls()).setImageLoader(new GlideImageLoader()).start();
        GlideUtil.loadLargeImage(this, model.getGoods_desc_url(), imgPic);
        txtTitleProduct.setText(model.getGoods_name());
        txtEndPrice.setText(model.getItem_end_price());
        txtMoney.setText("原价¥" + model.getPrice());
        txtCouponmoney.setText(model.getCoupon_discount() + "元");
        // The sold quantity is shown after a fixed label, not the monthly-sales label the other
        // detail screens use.
        txtSale.setText("已拼" + model.getSold_quantity());
        txtTkmoney.setText("预计赚¥" + model.getEstimate());
        txtUpgrade.setText("升级赚¥" + model.getUpgrade());
        txtSellerNick.setText(model.getMall_name());
    }

    @Override
    public void setPromotionInfo(PddPromotionModel model) {
        // Picks the target by whether that package is installed on the device.
        if (IntentUtils.checkHasInstalledApp(this, "com.xunmeng.pinduoduo")) {
            // ACTION_VIEW on the mobile URL is left to the system to resolve.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(model.getMobile_url())));
        } else {
            Bundle bundle = new Bundle();
            // WebViewPddDetailsActivity reads the page from the link key.
            bundle.putString("link", model.getWe_app_web_view_url());
            IntentUtils.get().goActivity(this, WebViewPddDetailsActivity.class, bundle);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
            case R.id.ll_home:
                finish();
                break;
            case R.id.txt_confirm:
            case R.id.btn_buy:
                if (product != null) {
                    // The argument order here is channel id, goods id, user id. The reply comes
                    // back later through setPromotionInfo, not from this call.
                    getMvpPresenter().getPddPromotion(user == null ? "" : user.getUser_channel_id(), product.getGoods_id(), user == null ? "" : user.getId());
                }
                break;
            case R.id.txt_member:
                IntentUtils.get().goActivity(this, MemberActivity.class);
                break;
            case R.id.btn_share:
                if (product != null) {
                    Bundle bundle = new Bundle();
                    // goods_id is sent under the item_id key that the share screen reads.
                    bundle.putString("item_id", product.getGoods_id());
                    IntentUtils.get().goActivity(this, ProductDetails2Activity.class, bundle);
                }
                break;
        }
    }
}
