/*
 * Binds the home layout's views to fields on the target fragment with ButterKnife helpers, and
 * sends clicks on five of them to its single onViewClicked method. The constructor looks up each
 * view by id in the source view, casts it to the field's type and stores it on the target. Views
 * that get a listener are also kept in private fields. unbind reverses this: it nulls every target
 * field, detaches each stored listener and drops the target, so a binding can be undone only once.
 */
package com.soltarel.www.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.ugo.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * T lets the binding serve HomeFragment or a subclass; a non-null target is what marks the binding
 * as still live.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * These view fields are held only so unbind can remove the listener set on each view.
   */
  private View imgMeClickable;

  private View imgMessageClickable;

  /**
   * ll_search is bound for its click only and the target has no field for it, so this is the
   * binding's sole reference to that view.
   */
  private View ll_search;

  private View btnSelectClickable;

  private View txtAppNameClickable;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view with both a field and a click handler is found once and then cast, so one View object
    // backs the target field, the private reference and the listener.
    view = Utils.findRequiredView(source, R.id.img_me, "field 'imgMe' and method 'onViewClicked'");
    target.imgMe = Utils.castView(view, R.id.img_me, "field 'imgMe'", ImageView.class);
    imgMeClickable = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself; all
    // five listeners pass the clicked view to the same onViewClicked, which can tell them apart by
    // the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A display-only view uses findRequiredViewAsType, which does the lookup and the cast in one
    // call.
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
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_select, "field 'btnSelect' and method 'onViewClicked'");
    target.btnSelect = Utils.castView(view, R.id.btn_select, "field 'btnSelect'", ImageButton.class);
    btnSelectClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.txtInfoTitle = Utils.findRequiredViewAsType(source, R.id.txt_info_title, "field 'txtInfoTitle'", TextView.class);
    target.recyclerEntrance = Utils.findRequiredViewAsType(source, R.id.recycler_entrance, "field 'recyclerEntrance'", RecyclerView.class);
    target.recyclerIcon = Utils.findRequiredViewAsType(source, R.id.recycler_icon, "field 'recyclerIcon'", RecyclerView.class);
    target.txtMinute = Utils.findRequiredViewAsType(source, R.id.txt_minute, "field 'txtMinute'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_app_name, "field 'txtAppName' and method 'onViewClicked'");
    target.txtAppName = Utils.castView(view, R.id.txt_app_name, "field 'txtAppName'", TextView.class);
    txtAppNameClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerChild = Utils.findRequiredViewAsType(source, R.id.recycler_child, "field 'recyclerChild'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    ll_search = view;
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
    // A second unbind throws here, because the first one set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgMe = null;
    target.txtTitle = null;
    target.imgMessage = null;
    target.tabs = null;
    target.viewpager = null;
    target.appBarLayout = null;
    target.refreshLayout = null;
    target.btnSelect = null;
    target.banner = null;
    target.txtInfoTitle = null;
    target.recyclerEntrance = null;
    target.recyclerIcon = null;
    target.txtMinute = null;
    target.txtAppName = null;
    target.recyclerChild = null;

    // Listeners are removed before the references are dropped; views that only have a field never
    // had a listener, so they need no clearing.
    imgMeClickable.setOnClickListener(null);
    imgMeClickable = null;
    imgMessageClickable.setOnClickListener(null);
    imgMessageClickable = null;
    btnSelectClickable.setOnClickListener(null);
    btnSelectClickable = null;
    txtAppNameClickable.setOnClickListener(null);
    txtAppNameClickable = null;
    ll_search.setOnClickListener(null);
    ll_search = null;

    // Clearing target last is what lets the null check above catch later calls.
    this.target = null;
  }
}
