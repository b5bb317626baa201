/*
 * Fills DarenshuoActivity's nine view fields from the source view and makes img_back and img_bg
 * call onViewClicked through debouncing listeners. unbind reverses both steps. Every lookup is a
 * required one, so a missing id makes the constructor throw with the field's description in the
 * message. The two clickable views are kept in view2131296512 and view2131296513 so their
 * listeners can be removed later.
 */
package com.soltarel.www.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.ugo.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Binds the activity's views. img_back and img_bg are fields and click targets for onViewClicked.
 */
public class DarenshuoActivity_ViewBinding<T extends DarenshuoActivity> implements Unbinder {
  protected T target;

  private View view2131296513;

  private View view2131296512;

  @UiThread
  public DarenshuoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // The view is found only once for an id that is both a field and a click target. It is cast to
    // ImageView for the field, and the same instance receives the listener. The description names
    // both uses so an error mentions each.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // view2131296512 keeps the img_back view and view2131296513 keeps the img_bg view for unbind.
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so p0 is dropped and both views behave the same.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_bg, "field 'imgBg' and method 'onViewClicked'");
    target.imgBg = Utils.castView(view, R.id.img_bg, "field 'imgBg'", ImageView.class);
    view2131296513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The remaining views are fields only, so a typed lookup is enough and no listener is added.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_darenshuo, "field 'banner'", MZBannerView.class);
    target.tvNewdata = Utils.findRequiredViewAsType(source, R.id.tv_newdata, "field 'tvNewdata'", TextView.class);
    target.recyclerNewdata = Utils.findRequiredViewAsType(source, R.id.recycler_newdata, "field 'recyclerNewdata'", RecyclerView.class);
    target.tvClickdata = Utils.findRequiredViewAsType(source, R.id.tv_clickdata, "field 'tvClickdata'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.viewPagerDarenshuo = Utils.findRequiredViewAsType(source, R.id.view_pager_darenshuo, "field 'viewPagerDarenshuo'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the last step below leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topView = null;
    target.imgBack = null;
    target.imgBg = null;
    target.banner = null;
    target.tvNewdata = null;
    target.recyclerNewdata = null;
    target.tvClickdata = null;
    target.tabs = null;
    target.viewPagerDarenshuo = null;

    // Clearing the listeners releases the anonymous classes' hold on target once unbind has run.
    view2131296513.setOnClickListener(null);
    view2131296513 = null;
    view2131296512.setOnClickListener(null);
    view2131296512 = null;

    this.target = null;
  }
}
