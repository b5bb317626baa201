/*
 * Connects a SkillFragment to the views of its inflated layout. The constructor looks up thirteen
 * views by id in source and stores each one in a field of target. Clicks on seven of them all go
 * to the single target.onViewClicked, which must tell them apart by the view it is given. Those
 * seven clickable views are also kept here so that unbind can detach their listeners. Create one
 * binding for each inflated view and call unbind exactly once, because a second call throws.
 */
package com.soltarel.www.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.ugo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SkillFragment_ViewBinding<T extends SkillFragment> implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the binding as already released.
   */
  protected T target;

  /**
   * Held only so unbind can remove this view's click listener. The other six View fields below do
   * the same for their views.
   */
  private View imgMeView;

  private View imgMessageView;

  private View txtWithdrawView;

  private View rlBalanceView;

  private View llCoreMemberView;

  private View llCenterView;

  private View llChargeView;

  /**
   * Must run on the UI thread, with source as the root that holds every id below. A missing id or
   * a view of the wrong type throws IllegalStateException naming the field, which leaves target
   * only partly bound.
   */
  @UiThread
  public SkillFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are looked up once as plain View, then cast with Utils.castView, so the same
    // reference serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.img_me, "field 'imgMe' and method 'onViewClicked'");
    target.imgMe = Utils.castView(view, R.id.img_me, "field 'imgMe'", ImageView.class);
    imgMeView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its posted re-enable
    // runs, so a quick double tap reaches onViewClicked only once. The listener captures target,
    // which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and type-checked in a single call.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_message, "field 'imgMessage' and method 'onViewClicked'");
    target.imgMessage = Utils.castView(view, R.id.img_message, "field 'imgMessage'", ImageView.class);
    imgMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_withdraw, "field 'txtWithdraw' and method 'onViewClicked'");
    target.txtWithdraw = Utils.castView(view, R.id.txt_withdraw, "field 'txtWithdraw'", TextView.class);
    txtWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_balance, "field 'rlBalance' and method 'onViewClicked'");
    target.rlBalance = Utils.castView(view, R.id.rl_balance, "field 'rlBalance'", RelativeLayout.class);
    rlBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_core_member, "field 'llCoreMember' and method 'onViewClicked'");
    target.llCoreMember = Utils.castView(view, R.id.ll_core_member, "field 'llCoreMember'", LinearLayout.class);
    llCoreMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'txtBalance'", TextView.class);
    target.imgNext = Utils.findRequiredViewAsType(source, R.id.img_next, "field 'imgNext'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_center, "field 'llCenter' and method 'onViewClicked'");
    target.llCenter = Utils.castView(view, R.id.ll_center, "field 'llCenter'", LinearLayout.class);
    llCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The description string, not the id name, is what appears in the error if this view is
    // missing.
    view = Utils.findRequiredView(source, R.id.ll_recharge, "field 'llCharge' and method 'onViewClicked'");
    target.llCharge = Utils.castView(view, R.id.ll_recharge, "field 'llCharge'", LinearLayout.class);
    llChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the target's view fields, then detaches each listener, and nulls this.target last. A
   * second call therefore hits the null check and throws before it reaches the already-null View
   * fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgMe = null;
    target.txtTitle = null;
    target.imgMessage = null;
    target.txtWithdraw = null;
    target.rlBalance = null;
    target.llCoreMember = null;
    target.toolbar = null;
    target.txtPrice = null;
    target.txtBalance = null;
    target.imgNext = null;
    target.llCenter = null;
    target.refreshLayout = null;
    target.llCharge = null;

    // Removing each listener also drops its reference to target, so a view that outlives the
    // binding no longer reaches the fragment.
    imgMeView.setOnClickListener(null);
    imgMeView = null;
    imgMessageView.setOnClickListener(null);
    imgMessageView = null;
    txtWithdrawView.setOnClickListener(null);
    txtWithdrawView = null;
    rlBalanceView.setOnClickListener(null);
    rlBalanceView = null;
    llCoreMemberView.setOnClickListener(null);
    llCoreMemberView = null;
    llCenterView.setOnClickListener(null);
    llCenterView = null;
    llChargeView.setOnClickListener(null);
    llChargeView = null;

    this.target = null;
  }
}
