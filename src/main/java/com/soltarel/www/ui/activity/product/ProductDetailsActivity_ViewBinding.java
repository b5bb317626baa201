/*
 * Binds the product details screen's views from a source view onto the fields of a
 * ProductDetailsActivity and routes clicks on seven of them to its onViewClicked(View). The
 * constructor does all lookups and listener setup in one pass and keeps each clicked view in its
 * own field. unbind later clears the activity's fields and detaches those listeners. The two steps
 * must run in that order, and unbind only once.
 */
package com.soltarel.www.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.ugo.R;
import com.soltarel.www.common.widget.TagTextView;
import com.tencent.smtt.sdk.WebView;
import com.youth.banner.Banner;

public class ProductDetailsActivity_ViewBinding<T extends ProductDetailsActivity> implements Unbinder {
  /**
   * Activity that receives the views; set by the constructor and set back to null by unbind, which
   * uses that null to detect a second call.
   */
  protected T target;

  /**
   * Views that got a click listener are kept here only so unbind can detach it; looked-up views
   * without a listener, such as the banner or the price texts, need no field of their own.
   */
  private View txtConfirmView;

  private View imgBackView;

  private View btnBuyView;

  private View btnShareView;

  private View txtMemberView;

  private View llHomeView;

  private View llCollectView;

  @UiThread
  public ProductDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // Reused for each clickable view so it can be both cast onto the target field and stored in
    // the matching field above.
    View view;
    view = Utils.findRequiredView(source, R.id.txt_confirm, "field 'txtConfirm' and method 'onViewClicked'");
    target.txtConfirm = Utils.castView(view, R.id.txt_confirm, "field 'txtConfirm'", TextView.class);
    txtConfirmView = view;
    // The anonymous listener captures target, and every clickable view here calls the same
    // onViewClicked(View), which must tell them apart by id; the debouncing base ignores rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtEndPrice = Utils.findRequiredViewAsType(source, R.id.txt_end_price, "field 'txtEndPrice'", TextView.class);
    target.txtUpgrade = Utils.findRequiredViewAsType(source, R.id.txt_upgrade, "field 'txtUpgrade'", TextView.class);
    target.txtSale = Utils.findRequiredViewAsType(source, R.id.txt_sale, "field 'txtSale'", TextView.class);
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    target.txtTkmoney = Utils.findRequiredViewAsType(source, R.id.txt_tkmoney, "field 'txtTkmoney'", TextView.class);
    target.txtCouponmoney = Utils.findRequiredViewAsType(source, R.id.txt_couponmoney, "field 'txtCouponmoney'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtSellerNick = Utils.findRequiredViewAsType(source, R.id.txt_seller_nick, "field 'txtSellerNick'", TextView.class);
    target.txtTitleProduct = Utils.findRequiredViewAsType(source, R.id.txt_title_product, "field 'txtTitleProduct'", TagTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_member, "field 'txtMember' and method 'onViewClicked'");
    target.txtMember = Utils.castView(view, R.id.txt_member, "field 'txtMember'", TextView.class);
    txtMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.txtCollection = Utils.findRequiredViewAsType(source, R.id.txt_collection, "field 'txtCollection'", TextView.class);
    target.imgCollection = Utils.findRequiredViewAsType(source, R.id.img_collection, "field 'imgCollection'", ImageView.class);
    // ll_home and ll_collect are bound for clicks only, with no field on target, so unbind has
    // only their listener and stored view to undo.
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'onViewClicked'");
    llHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onViewClicked'");
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.txtConfirm = null;
    target.imgBack = null;
    target.txtTitle = null;
    target.txtRight = null;
    target.toolbar = null;
    target.txtEndPrice = null;
    target.txtUpgrade = null;
    target.txtSale = null;
    target.txtMoney = null;
    target.txtTkmoney = null;
    target.txtCouponmoney = null;
    target.txtTime = null;
    target.txtSellerNick = null;
    target.txtTitleProduct = null;
    target.btnBuy = null;
    target.btnShare = null;
    target.txtMember = null;
    target.webView = null;
    target.txtCollection = null;
    target.imgCollection = null;

    txtConfirmView.setOnClickListener(null);
    txtConfirmView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    txtMemberView.setOnClickListener(null);
    txtMemberView = null;
    llHomeView.setOnClickListener(null);
    llHomeView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;

    // Cleared last so a repeated unbind fails at the null check above instead of touching fields
    // already set to null.
    this.target = null;
  }
}
