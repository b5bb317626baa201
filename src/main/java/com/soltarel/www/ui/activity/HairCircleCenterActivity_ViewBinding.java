/*
 * Looks up six views in the source layout by id, stores them in fields of the target activity, and
 * attaches click listeners to img_me and img_message that both forward to target.onViewClicked(v).
 * The constructor needs a layout that already contains every id, since each lookup is required.
 * unbind clears those fields and both listeners, and works only once: a second call finds target
 * null and throws.
 */
package com.soltarel.www.ui.activity;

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

public class HairCircleCenterActivity_ViewBinding<T extends HairCircleCenterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the same view found here, because target.imgMe is
   * set to null before the listeners are removed.
   */
  private View imgMeView;

  private View imgMessageView;

  @UiThread
  public HairCircleCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    View view;
    // One lookup serves both the field and the listener, and the description names both so a
    // missing id reports each binding that needed it.
    view = Utils.findRequiredView(source, R.id.img_me, "field 'imgMe' and method 'onViewClicked'");
    target.imgMe = Utils.castView(view, R.id.img_me, "field 'imgMe'", ImageView.class);
    imgMeView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both image views share this handler, so onViewClicked must tell them apart from the
        // passed view, for example by its id.
        target.onViewClicked(v);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_message, "field 'imgMessage' and method 'onViewClicked'");
    target.imgMessage = Utils.castView(view, R.id.img_message, "field 'imgMessage'", ImageView.class);
    imgMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Reading target into a local and clearing the field first makes a repeat call fail on the
    // null check.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewpager = null;
    target.imgMe = null;
    target.txtTitle = null;
    target.imgMessage = null;
    target.refreshLayout = null;

    // Listeners are removed through the saved views because the target's fields were already
    // nulled above.
    imgMeView.setOnClickListener(null);
    imgMeView = null;
    imgMessageView.setOnClickListener(null);
    imgMessageView = null;
  }
}
