/*
 * Loads one product by the bundle's item_id with the user's ids. When setResult arrives it fills
 * the banner and text, loads the item page in an embedded web view and sets the collect state.
 * Collecting and sharing first check the stored login flag. When signed in they re-read the user
 * so requests use current ids; otherwise they open the login screen instead. setCollection is both
 * the presenter's callback after collect or uncollect and the last step of setResult, and it
 * writes the state back into product so the next tap picks the opposite call.
 */
package com.soltarel.www.ui.activity.product;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnono.ugo.R;
import com.selnono.ugo.tool.GlideImageLoader;
import com.soltarel.www.base.BaseMvpActivity;
import com.soltarel.www.bean.ProductModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.common.widget.TagTextView;
import com.soltarel.www.mvp.contract.ProductDetailsContract;
import com.soltarel.www.mvp.presenter.ProductDetailsPresenter;
import com.soltarel.www.ui.activity.MemberActivity;
import com.soltarel.www.ui.activity.ImageScanActivity;
import com.soltarel.www.ui.activity.login.LoginActivity;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.SharePreUtils;
import com.soltarel.www.utils.UserUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youth.banner.Banner;

import java.util.ArrayList;

/**
 * A Taobao product (bundle: item_id, source): its pictures, prices, coupon, sales, seller and page;
 * collect, buy through its coupon link, share, and its pictures full screen.
 */
@CreatePresenterAnnotation(ProductDetailsPresenter.class)
public class ProductDetailsActivity extends BaseMvpActivity<ProductDetailsContract.View, ProductDetailsContract.Presenter> implements ProductDetailsContract.View {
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
    TagTextView txtTitleProduct;
    Button btnBuy;
    Button btnShare;
    TextView txtMember;
    WebView webView;
    TextView txtCollection;
    ImageView imgCollection;
    /**
     * Null until setResult runs. Every handler that uses it checks it first.
     */
    private ProductModel product;
    /**
     * Set in initView and refreshed by signedIn. It can be null before the user signs in.
     */
    private UserModel user;

    @Override
    protected int getLayout() {
        return R.layout.activity_product_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        txtTitle.setText("商品详情");
        // A plain WebViewClient keeps pages loading inside this web view.
        webView.setWebViewClient(new WebViewClient());
        user = UserUtils.getUser(this);
        // The launching intent must carry a bundle with item_id. Empty strings are sent for the
        // ids when no user is stored.
        getMvpPresenter().getDetails(getIntent().getBundleExtra("bundle").getString("item_id"),
                user == null ? "" : user.getId(), user == null ? "" : user.getUser_channel_id());
    }

    @Override
    public void setResult(final ProductModel model) {
        product = model;
        // Tapping a banner image opens the full-screen viewer with all picture URLs and the tapped
        // index.
        banner.setImages(model.getItem_pic()).setImageLoader(new GlideImageLoader()).setOnBannerListener(position -> {
            Bundle bundle = new Bundle();
            // The bundle needs an ArrayList, so the picture list is copied into one.
            bundle.putStringArrayList("images", new ArrayList<>(model.getItem_pic()));
            bundle.putInt("position", position);
            IntentUtils.get().goActivity(this, ImageScanActivity.class, bundle);
        }).start();
        // The source is drawn as a tag ahead of the title.
        txtTitleProduct.setContentAndTag(model.getSource(), model.getItem_title());
        txtEndPrice.setText(model.getItem_end_price());
        txtMoney.setText("原价¥" + model.getItem_price());
        txtCouponmoney.setText(model.getCouponmoney() + "元");
        txtTime.setText("有效期至" + model.getCouponendtime());
        txtSale.setText("月销" + model.getItem_sale());
        txtTkmoney.setText("预计赚¥" + model.getTkmoney());
        txtUpgrade.setText("升级赚¥" + model.getUpgrade());
        txtSellerNick.setText(model.getSellernick());
        // The item page URL loads in the embedded web view below the details.
        webView.loadUrl(model.getItem_url());
        setCollection(model.getCollection());
    }

    @Override
    public void setCollection(String collection) {
        // Writes into product first, so setCollection must not run before setResult has set it.
        // The collect toggle reads this value on the next tap.
        product.setCollection(collection);
        // Only exactly "1" counts as collected. Null, "0" or any other value shows the
        // not-collected state.
        boolean collected = TextUtils.equals("1", collection);
        txtCollection.setText(collected ? "已收藏" : "收藏");
        imgCollection.setImageResource(collected ? R.drawable.ic_collected : R.drawable.ic_collect);
    }

    private boolean signedIn() {
        // Defaults to false when no flag is stored. Re-reads the user so the ids are current after
        // a login started from this screen.
        if ((Boolean) SharePreUtils.get(this, "is_login", false)) {
            user = UserUtils.getUser(this);
            return true;
        }
        // Opens login and returns false, so the caller sends nothing and the user must tap again
        // after signing in.
        IntentUtils.get().goActivity(this, LoginActivity.class);
        return false;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
            case R.id.ll_home:
                finish();
                break;
            case R.id.ll_collect:
                // product is checked first, so the login prompt never appears before the details
                // have loaded.
                if (product != null && signedIn()) {
                    // The same "1" test as setCollection chooses between uncollect and collect.
                    if (TextUtils.equals("1", product.getCollection())) {
                        getMvpPresenter().uncollect(product.getItem_id(), user.getId(), user.getUser_channel_id());
                    } else {
                        // collect takes the whole model, while uncollect needs only the item id.
                        getMvpPresenter().collect(product, user.getId(), user.getUser_channel_id());
                    }
                }
                break;
            case R.id.txt_confirm:
            case R.id.btn_buy:
                if (product != null) {
                    // Buying needs no sign-in. It opens the coupon click URL and leaves it to the
                    // system to resolve.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(product.getCoupon_click_url())));
                }
                break;
            case R.id.txt_member:
                IntentUtils.get().goActivity(this, MemberActivity.class);
                break;
            case R.id.btn_share:
                if (product != null && signedIn()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("item_id", product.getItem_id());
                    IntentUtils.get().goActivity(this, ProductDetails2Activity.class, bundle);
                }
                break;
        }
    }
}
