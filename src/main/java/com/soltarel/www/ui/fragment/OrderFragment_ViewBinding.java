/*
 * Binds the order layout's views to fields on the target fragment and sends clicks on three of
 * them to onViewClicked through ButterKnife helpers. The constructor finds each view by id, casts
 * it and stores it on the target, and keeps the three clickable views in private fields. unbind
 * nulls the twelve target fields, removes those three listeners and clears target, so a second
 * call throws.
 */
package com.soltarel.www.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.ugo.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderFragment_ViewBinding<T extends OrderFragment> implements Unbinder {
  protected T target;

  /**
   * These view fields are held only so unbind can detach the listeners set on these views.
   */
  private View imgMeClickable;

  private View imgMessageClickable;

  private View btnTeamDataClickable;

  @UiThread
  public OrderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A clickable view is found once and then cast, so the target field, the private reference and
    // the listener share one View.
    view = Utils.findRequiredView(source, R.id.img_me, "field 'imgMe' and method 'onViewClicked'");
    target.imgMe = Utils.castView(view, R.id.img_me, "field 'imgMe'", ImageView.class);
    imgMeClickable = view;
    // Each of the three listeners drops rapid repeat clicks and passes the clicked view to the
    // same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_message, "field 'imgMessage' and method 'onViewClicked'");
    target.imgMessage = Utils.castView(view, R.id.img_message, "field 'imgMessage'", ImageView.class);
    imgMessageClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_team_data, "field 'btnTeamData' and method 'onViewClicked'");
    target.btnTeamData = Utils.castView(view, R.id.btn_team_data, "field 'btnTeamData'", Button.class);
    btnTeamDataClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtCouponmoney = Utils.findRequiredViewAsType(source, R.id.txt_couponmoney, "field 'txtCouponmoney'", TextView.class);
    target.txtCommission = Utils.findRequiredViewAsType(source, R.id.txt_commission, "field 'txtCommission'", TextView.class);
    // btnOwnCommission is bound as a field only; no listener is set on it, so unbind has nothing
    // to detach for it.
    target.btnOwnCommission = Utils.findRequiredViewAsType(source, R.id.btn_own_commission, "field 'btnOwnCommission'", Button.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgMe = null;
    target.txtTitle = null;
    target.imgMessage = null;
    target.toolbar = null;
    target.tabs = null;
    target.appbarLayout = null;
    target.viewpager = null;
    target.btnTeamData = null;
    target.txtCouponmoney = null;
    target.txtCommission = null;
    target.btnOwnCommission = null;
    target.refreshLayout = null;

    // Only the three views that were given listeners are detached here.
    imgMeClickable.setOnClickListener(null);
    imgMeClickable = null;
    imgMessageClickable.setOnClickListener(null);
    imgMessageClickable = null;
    btnTeamDataClickable.setOnClickListener(null);
    btnTeamDataClickable = null;

    this.target = null;
  }
}
