/*
 * Looks up the recharge screen's views inside a root view, stores them in the activity's fields
 * and sends clicks on seven of them to the activity's single onClick method. The constructor runs
 * on the UI thread once the layout exists. unbind undoes the work: it clears the fields, detaches
 * the listeners and drops the activity reference. A second unbind call fails.
 */
package com.soltarel.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.ugo.R;

public class MemberRechargeActivity_ViewBinding<T extends MemberRechargeActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in. It stays set until unbind, and null afterwards means the
   * bindings are already cleared.
   */
  protected T target;

  /**
   * Each view that gets a click listener is also kept in its own field, so unbind can still detach
   * the listener after the activity's field has been nulled.
   */
  private View view2131296512;

  private View view2131297080;

  private View view2131296518;

  private View view2131296525;

  private View view2131296681;

  private View view2131296619;

  private View view2131296363;

  /**
   * Fills every field before returning, so a missing or wrongly typed view stops binding with an
   * exception instead of leaving a field null.
   */
  @UiThread
  public MemberRechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the message names the field and
    // method. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296512 = view;
    // The debouncing listener filters rapid repeat taps, then passes the tapped view to
    // target.onClick. Every clickable view shares that one method, so it must tell them apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and type-checked in one call.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClick'");
    target.txtRight = Utils.castView(view, R.id.txt_right, "field 'txtRight'", TextView.class);
    view2131297080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.img_decrease, "field 'imgDecrease' and method 'onClick'");
    target.imgDecrease = Utils.castView(view, R.id.img_decrease, "field 'imgDecrease'", ImageView.class);
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_increase, "field 'imgIncrease' and method 'onClick'");
    target.imgIncrease = Utils.castView(view, R.id.img_increase, "field 'imgIncrease'", ImageView.class);
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btnSwitch'", TextView.class);
    target.txtPaymentAmount = Utils.findRequiredViewAsType(source, R.id.txt_payment_amount, "field 'txtPaymentAmount'", TextView.class);
    // The payment check images get no listener of their own. Only the rows llWechat and llAlipay
    // are wired to onClick.
    target.rechargeZhifubaoCb = Utils.findRequiredViewAsType(source, R.id.recharge_zhifubao_cb, "field 'rechargeZhifubaoCb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onClick'");
    target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    view2131296681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rechargeWechatCb = Utils.findRequiredViewAsType(source, R.id.recharge_wechat_cb, "field 'rechargeWechatCb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onClick'");
    target.llAlipay = Utils.castView(view, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses overriding unbind must call this version so the fields and listeners are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call. After the first call target is null, so repeating unbind
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.txtTitle = null;
    target.txtRight = null;
    target.toolbar = null;
    target.imgDecrease = null;
    target.txtNumber = null;
    target.imgIncrease = null;
    target.btnSwitch = null;
    target.txtPaymentAmount = null;
    target.rechargeZhifubaoCb = null;
    target.llWechat = null;
    target.rechargeWechatCb = null;
    target.llAlipay = null;
    target.btnPay = null;

    // Removing each listener lets the view drop its reference to the listener, which holds the
    // activity. The saved field is then nulled too.
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131297080.setOnClickListener(null);
    view2131297080 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;

    // Set last so that the guard above catches any later call.
    this.target = null;
  }
}
