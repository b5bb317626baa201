/*
 * Binds the product-detail screen's views to fields of a PddDetailsActivity and routes its clicks
 * to that activity, using ButterKnife's runtime helpers. The constructor resolves every view from
 * the given source view by id, casts it to the expected widget type and stores it on the target.
 * Six views also get a debouncing click listener that forwards to target.onViewClicked. unbind
 * reverses this: it nulls the target's fields, detaches each listener and then forgets the target,
 * so it may be called only once.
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
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.youth.banner.Banner;

public class PddDetailsActivity_ViewBinding<T extends PddDetailsActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; that null is what lets unbind detect a
   * repeated call.
   */
  protected T target;

  /**
   * The *ClickView fields exist only so unbind can find and detach the listeners later; together
   * they hold all six views given a listener here.
   */
  private View txtConfirmClickView;

  private View imgBackClickView;

  private View buyClickView;

  private View shareClickView;

  private View homeClickView;

  private View memberClickView;

  @UiThread
  public PddDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.txt_confirm, "field 'txtConfirm' and method 'onViewClicked'");
    target.txtConfirm = Utils.castView(view, R.id.txt_confirm, "field 'txtConfirm'", TextView.class);
    txtConfirmClickView = view;
    // The debouncing listener drops a click arriving while a previous one is still being
    // dispatched, so a quick double tap reaches onViewClicked once. All six listeners call the
    // same method with the clicked view, which is how it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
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
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", SubsamplingScaleImageView.class);
    target.txtTitleProduct = Utils.findRequiredViewAsType(source, R.id.txt_title_product, "field 'txtTitleProduct'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    buyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_home and txt_member receive a listener but no target field, so their description names
    // only the method and unbind has nothing on the target to clear for them.
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'onViewClicked'");
    homeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_member, "method 'onViewClicked'");
    memberClickView = view;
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
    // Calling unbind twice lands here, because the first call ends by nulling this.target.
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
    target.imgPic = null;
    target.txtTitleProduct = null;
    target.btnBuy = null;
    target.btnShare = null;

    // Each anonymous listener captures target, so removing them stops the view tree from keeping
    // the activity reachable after unbinding.
    txtConfirmClickView.setOnClickListener(null);
    txtConfirmClickView = null;
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    buyClickView.setOnClickListener(null);
    buyClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    homeClickView.setOnClickListener(null);
    homeClickView = null;
    memberClickView.setOnClickListener(null);
    memberClickView = null;

    this.target = null;
  }
}
