/*
 * Binds a TeamDataActivity layout's toolbar, tab strip, app bar, pager, three clickable controls
 * and eleven text views to the activity's fields. The back image and both buttons share one
 * onViewClicked(View) handler, which receives the tapped view and must tell the three apart by it.
 * The constructor fails if any id is missing or any view has the wrong type. unbind nulls every
 * field, detaches all three listeners through privately kept view references and may succeed only
 * once per binding.
 */
package com.soltarel.www.ui.activity.team;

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

public class TeamDataActivity_ViewBinding<T extends TeamDataActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these three fields exists only so unbind can later detach that view's listener.
   */
  private View imgBackView;

  private View btnMyteamView;

  private View btnInviteFansView;

  @UiThread
  public TeamDataActivity_ViewBinding(T target, View source) {
    this.target = target;

    // view is reused for each of the three clickable lookups and reassigned before each listener
    // is attached.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // This lookup takes the raw View first because the view both fills a field and receives a
    // listener. The error text names the field and the method, so a missing id reports what needed
    // it.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, which lets the single handler tell back, my-team and
        // invite taps apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_myteam, "field 'btnMyteam' and method 'onViewClicked'");
    target.btnMyteam = Utils.castView(view, R.id.btn_myteam, "field 'btnMyteam'", Button.class);
    btnMyteamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite_fans, "field 'btnInviteFans' and method 'onViewClicked'");
    target.btnInviteFans = Utils.castView(view, R.id.btn_invite_fans, "field 'btnInviteFans'", Button.class);
    btnInviteFansView = view;
    // Same debounced handler as the two above, so a quick double tap on any of the three controls
    // results in one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // None of the remaining views gets a listener. Each lookup throws unless the id exists and the
    // view is a TextView.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtTodayOrdersNum = Utils.findRequiredViewAsType(source, R.id.txt_today_orders_num, "field 'txtTodayOrdersNum'", TextView.class);
    target.txtTodayEstimateCommision = Utils.findRequiredViewAsType(source, R.id.txt_today_estimate_commision, "field 'txtTodayEstimateCommision'", TextView.class);
    target.txtTodayOther = Utils.findRequiredViewAsType(source, R.id.txt_today_other, "field 'txtTodayOther'", TextView.class);
    target.txtYesterdayOrdersNum = Utils.findRequiredViewAsType(source, R.id.txt_yesterday_orders_num, "field 'txtYesterdayOrdersNum'", TextView.class);
    target.txtYesterdayEstimateCommison = Utils.findRequiredViewAsType(source, R.id.txt_yesterday_estimate_commison, "field 'txtYesterdayEstimateCommison'", TextView.class);
    target.txtYesterdayOther = Utils.findRequiredViewAsType(source, R.id.txt_yesterday_other, "field 'txtYesterdayOther'", TextView.class);
    target.txtTodayCommission = Utils.findRequiredViewAsType(source, R.id.txt_today_commission, "field 'txtTodayCommission'", TextView.class);
    target.txtStayCommission = Utils.findRequiredViewAsType(source, R.id.txt_stay_commission, "field 'txtStayCommission'", TextView.class);
    target.txtMonthNum = Utils.findRequiredViewAsType(source, R.id.txt_month_num, "field 'txtMonthNum'", TextView.class);
    target.txtLastCommison = Utils.findRequiredViewAsType(source, R.id.txt_last_commison, "field 'txtLastCommison'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of a successful unbind, so a repeat call throws here before any
    // listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any use of these fields by the activity sees null rather than a view from the
    // released layout.
    target.toolbar = null;
    target.tabs = null;
    target.appbarLayout = null;
    target.viewpager = null;
    target.imgBack = null;
    target.btnMyteam = null;
    target.btnInviteFans = null;
    target.txtTitle = null;
    target.txtTodayOrdersNum = null;
    target.txtTodayEstimateCommision = null;
    target.txtTodayOther = null;
    target.txtYesterdayOrdersNum = null;
    target.txtYesterdayEstimateCommison = null;
    target.txtYesterdayOther = null;
    target.txtTodayCommission = null;
    target.txtStayCommission = null;
    target.txtMonthNum = null;
    target.txtLastCommison = null;

    // The saved view references are used here because the target fields above have already been
    // cleared.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnMyteamView.setOnClickListener(null);
    btnMyteamView = null;
    btnInviteFansView.setOnClickListener(null);
    btnInviteFansView = null;

    // Cleared last, so the guard at the top rejects any later call.
    this.target = null;
  }
}
