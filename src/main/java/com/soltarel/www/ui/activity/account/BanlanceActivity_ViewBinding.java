package com.soltarel.www.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.ugo.R;

/**
 * Fills a BanlanceActivity's view fields from source and sends clicks on four views to its
 * onViewClicked: img_back, txt_right, btn_logout and txt_question. Each clickable view is stored
 * in a private field, kept for unbind to detach. The remaining text views are only looked up and
 * cast. unbind reverses the work in one pass and may run once.
 */
public class BanlanceActivity_ViewBinding<T extends BanlanceActivity> implements Unbinder {
  /**
   * Cleared by unbind, and checked there to reject a second call.
   */
  protected T target;

  private View view2131296512;

  private View view2131296359;

  private View view2131297080;

  /**
   * Holds the txt_question view, which is clickable but has no field on the activity.
   */
  private View view2131297077;

  @UiThread
  public BanlanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the id is absent or the view has
    // the wrong type, so a layout mismatch surfaces here.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296512 = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick, so onViewClicked
    // does not have to guard against double clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onViewClicked'");
    target.txtRight = Utils.castView(view, R.id.txt_right, "field 'txtRight'", TextView.class);
    view2131297080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'txtBalance'", TextView.class);
    // The field name differs from the id: tvCanWithDraw is bound to txt_surplus_money.
    target.tvCanWithDraw = Utils.findRequiredViewAsType(source, R.id.txt_surplus_money, "field 'tvCanWithDraw'", TextView.class);
    target.tvHadWithDraw = Utils.findRequiredViewAsType(source, R.id.txt_had_withdraw, "field 'tvHadWithDraw'", TextView.class);
    target.txtWaitCommission = Utils.findRequiredViewAsType(source, R.id.txt_wait_commission, "field 'txtWaitCommission'", TextView.class);
    target.txtTotalIncome = Utils.findRequiredViewAsType(source, R.id.txt_total_income, "field 'txtTotalIncome'", TextView.class);
    // Only the click is bound here; the view is not assigned to the target, so unbind has no
    // target field to clear for it.
    view = Utils.findRequiredView(source, R.id.txt_question, "method 'onViewClicked'");
    view2131297077 = view;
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
    // Guards against a second unbind, which would otherwise call methods on views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.txtTitle = null;
    target.txtRight = null;
    target.btnLogout = null;
    target.txtBalance = null;
    target.tvCanWithDraw = null;
    target.tvHadWithDraw = null;
    target.txtWaitCommission = null;
    target.txtTotalIncome = null;

    // Detaching each listener releases the target reference captured by the anonymous class.
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131297080.setOnClickListener(null);
    view2131297080 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
    view2131297077.setOnClickListener(null);
    view2131297077 = null;

    this.target = null;
  }
}
