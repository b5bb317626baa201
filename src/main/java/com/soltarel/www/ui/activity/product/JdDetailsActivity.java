/*
 * Loads one product by the item_id in the launching intent's bundle and shows it once the
 * presenter calls setResult. The product field stays null until then, so buy and share clicks do
 * nothing before the reply arrives. Buying passes the product's link and its jingdong_pid to the
 * Kepler SDK's web view service. Share opens the share screen with the product's id.
 */
package com.soltarel.www.ui.activity.product;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;
import com.selnono.ugo.R;
import com.selnono.ugo.tool.GlideImageLoader;
import com.soltarel.www.base.BaseMvpActivity;
import com.soltarel.www.bean.JDProductModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.mvp.contract.JdDetailsContract;
import com.soltarel.www.mvp.presenter.JdDetailsPresenter;
import com.soltarel.www.ui.activity.MemberActivity;
import com.soltarel.www.utils.GlideUtil;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.UserUtils;
import com.youth.banner.Banner;

import org.json.JSONException;

import java.util.Collections;

/**
 * A JD product (bundle: item_id): its picture, prices, coupon, sales and shop; buying opens its
 * affiliate link in JD, share shares it.
 */
@CreatePresenterAnnotation(JdDetailsPresenter.class)
public class JdDetailsActivity extends BaseMvpActivity<JdDetailsContract.View, JdDetailsContract.Presenter> implements JdDetailsContract.View {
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
     * Null until setResult runs. Each click that needs it checks it first.
     */
    private JDProductModel product;

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        txtTitle.setText("商品详情");
        UserModel user = UserUtils.getUser(this);
        // The launching intent must carry a bundle with item_id, or this line throws. The second
        // argument is always empty, and when no user is stored the user id and channel id go out
        // as empty strings.
        getMvpPresenter().getJdDetails(getIntent().getBundleExtra("bundle").getString("item_id"), "",
                user == null ? "" : user.getId(), user == null ? "" : user.getUser_channel_id());
    }

    @Override
    public void setResult(JDProductModel model) {
        product = model;
        // The banner gets a one-element list holding the single item picture. The same picture is
        // loaded large below as the detail image.
        banner.setImages(Collections.singletonList(model.getItem_pic())).setImageLoader(new GlideImageLoader()).start();
        GlideUtil.loadLargeImage(this, model.getItem_pic(), imgPic);
        txtTitleProduct.setText(model.getItem_title());
        txtEndPrice.setText(model.getItem_end_price());
        // Each price or amount is shown as the string the model returns, with fixed text before or
        // after it.
        txtMoney.setText("原价¥" + model.getItem_price());
        txtCouponmoney.setText(model.getCouponmoney() + "元");
        txtSale.setText("月销" + model.getItem_sale());
        txtTkmoney.setText("预计赚¥" + model.getTkmoney());
        txtUpgrade.setText("升级赚¥" + model.getUpgrade());
        txtSellerNick.setText(model.getSellernick());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
            // Back and home both only finish this screen.
            case R.id.ll_home:
                finish();
                break;
            case R.id.txt_confirm:
            // The confirm text and the buy button act the same.
            case R.id.btn_buy:
                if (product != null) {
                    KeplerAttachParameter parameter = new KeplerAttachParameter();
                    // The product's jingdong_pid is set as the position id on the attach
                    // parameter.
                    parameter.setPositionId(product.getJingdong_pid());
                    try {
                        // The status callback is empty, so the outcome of opening the page is not
                        // acted on here. Exceptions from building the request are only logged
                        // below.
                        KeplerApiManager.getWebViewService().openJDUrlPage(product.getLink(), parameter, this, status -> { }, 15);
                    } catch (KeplerBufferOverflowException | JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.txt_member:
                IntentUtils.get().goActivity(this, MemberActivity.class);
                break;
            case R.id.btn_share:
                if (product != null) {
                    Bundle bundle = new Bundle();
                    // Only the item id is passed on; ProductDetails2Activity loads its share data
                    // from that id.
                    bundle.putString("item_id", product.getItem_id());
                    IntentUtils.get().goActivity(this, ProductDetails2Activity.class, bundle);
                }
                break;
        }
    }
}
