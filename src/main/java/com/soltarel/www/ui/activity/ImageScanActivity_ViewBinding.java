/*
 * Binds a ViewPager and the btn_down button from the source layout into the target activity, and
 * sends debounced clicks on the button to target.onViewClicked() with no arguments. unbind clears
 * both fields and the button's listener, and throws if it runs a second time.
 */
package com.soltarel.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.ugo.R;

public class ImageScanActivity_ViewBinding<T extends ImageScanActivity> implements Unbinder {
  protected T target;

  private View btnDownView;

  @UiThread
  public ImageScanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.viewPagerTheme = Utils.findRequiredViewAsType(source, R.id.view_pager_theme, "field 'viewPagerTheme'", ViewPager.class);
    View view;
    // Throws if btn_down is missing from the layout; castView then checks that the view really is
    // a Button.
    view = Utils.findRequiredView(source, R.id.btn_down, "field 'btnDown' and method 'onViewClicked'");
    target.btnDown = Utils.castView(view, R.id.btn_down, "field 'btnDown'", Button.class);
    btnDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only one clickable view is bound, so the handler needs no view argument to know its
        // source.
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerTheme = null;
    target.btnDown = null;

    btnDownView.setOnClickListener(null);
    btnDownView = null;
  }
}
