/*
 * Binds the product details screen's views to fields of a JdDetailsActivity target and sends
 * clicks on six views to its single onViewClicked handler, then undoes all of it in unbind. The
 * constructor finds each view by resource id under source and casts it into the target's field.
 * For clickable views it also keeps a private reference so the listener can be removed later. The
 * constructor must run first, and unbind is meant to run once, after which the target holds no
 * view references.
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

/**
 * Generic over T so a subclass of JdDetailsActivity can reuse this binding. The target field is
 * the only link to the activity, and its null state also marks the binding as already released.
 */
public class JdDetailsActivity_ViewBinding<T extends JdDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here as well as on the target because ll_home and txt_member have no
   * target field, yet unbind still has to reach them to drop their listeners.
   */
  private View view2131297037;

  private View view2131296512;

  private View view2131296351;

  private View view2131296368;

  private View view2131296643;

  private View view2131297061;

  @UiThread
  public JdDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.txt_confirm, "field 'txtConfirm' and method 'onViewClicked'");
    target.txtConfirm = Utils.castView(view, R.id.txt_confirm, "field 'txtConfirm'", TextView.class);
    view2131297037 = view;
    // DebouncingOnClickListener ignores clicks until its posted re-enable runs, so a fast double
    // tap reaches onViewClicked once. All six listeners pass the clicked view to the same handler,
    // which has to tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296512 = view;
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
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last two views only get a click handler and no target field, so the activity can only
    // tell them apart inside onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'onViewClicked'");
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_member, "method 'onViewClicked'");
    view2131297061 = view;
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
    // A second unbind fails fast here because the end of the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields lets the view hierarchy be collected even while the activity
    // object is still referenced.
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

    // Each anonymous listener captures target, so leaving listeners on the views would keep the
    // activity reachable through them.
    view2131297037.setOnClickListener(null);
    view2131297037 = null;
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131297061.setOnClickListener(null);
    view2131297061 = null;

    // Cleared last so the guard above rejects later calls. @CallSuper means an overriding unbind
    // must still call this one.
    this.target = null;
  }
}
