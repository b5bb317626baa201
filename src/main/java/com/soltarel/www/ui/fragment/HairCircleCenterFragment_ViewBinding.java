/*
 * Connects HairCircleCenterFragment's annotated fields and its click handler to views in an
 * inflated layout. The constructor looks up each required view by id and fails at once if one is
 * missing or has the wrong type. The message icon view is kept so that unbind can detach its click
 * listener along with the field references.
 */
package com.soltarel.www.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.ugo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HairCircleCenterFragment_ViewBinding<T extends HairCircleCenterFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener it was given.
   */
  private View imgMessageView;

  @UiThread
  public HairCircleCenterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.imgMe = Utils.findRequiredViewAsType(source, R.id.img_me, "field 'imgMe'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    View view;
    // Looked up as a plain View first, because the same instance is both cast into the field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.img_message, "field 'imgMessage' and method 'onViewClicked'");
    target.imgMessage = Utils.castView(view, R.id.img_message, "field 'imgMessage'", ImageView.class);
    imgMessageView = view;
    // The debouncing listener drops clicks that come too close together, so a double tap forwards
    // only one click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabs = null;
    target.viewpager = null;
    target.imgMe = null;
    target.txtTitle = null;
    target.imgMessage = null;
    target.refreshLayout = null;

    // Removing the listener drops its captured reference to the fragment.
    imgMessageView.setOnClickListener(null);
    imgMessageView = null;

    this.target = null;
  }
}
