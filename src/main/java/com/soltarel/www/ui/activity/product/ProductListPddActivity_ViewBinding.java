/*
 * Finds ProductListPddActivity's views by id and writes them into its fields. It also sends clicks
 * on the back and search views to onViewClicked. unbind undoes all of this. The constructor and
 * unbind each use one target reference, and unbind is only valid once.
 */
package com.soltarel.www.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.ugo.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * The generic bound lets a subclass of the activity reuse this binding.
 */
public class ProductListPddActivity_ViewBinding<T extends ProductListPddActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so that unbind can remove its click listener.
   */
  private View view2131296512;

  /**
   * Keeps the search view for the same reason. It is its only reference.
   */
  private View view2131296539;

  @UiThread
  public ProductListPddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296512 = view;
    // The debouncing listener drops more clicks until its re-enable runs on the main thread, so a
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // No cast is needed, because the field is declared as a plain View.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    view = Utils.findRequiredView(source, R.id.img_search, "method 'onViewClicked'");
    view2131296539 = view;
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
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.txtTitle = null;
    target.tabs = null;
    target.viewPager = null;
    target.topView = null;

    // Removing the listener drops the anonymous listener, which holds a reference to the activity.
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;

    this.target = null;
  }
}
