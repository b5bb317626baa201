/*
 * Connects SplashActivity's two views to its fields by id and sends clicks on both to
 * onViewClicked. It keeps the view references so that unbind can detach the listeners and clear
 * the fields.
 */
package com.soltarel.www;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.ugo.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  private View llSplashView;

  private View skipTxtView;

  @UiThread
  public SplashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the source layout, and castView throws
    // when the view is not the expected type, so a layout mismatch fails at bind time.
    view = Utils.findRequiredView(source, R.id.ll_splash, "field 'llSplash' and method 'onViewClicked'");
    target.llSplash = Utils.castView(view, R.id.ll_splash, "field 'llSplash'", LinearLayout.class);
    llSplashView = view;
    // The debouncing listener drops clicks that arrive in the same frame as one just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.splash_skip_txt, "field 'skip_txt' and method 'onViewClicked'");
    target.skip_txt = Utils.castView(view, R.id.splash_skip_txt, "field 'skip_txt'", TextView.class);
    skipTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llSplash = null;
    target.skip_txt = null;

    llSplashView.setOnClickListener(null);
    llSplashView = null;
    skipTxtView.setOnClickListener(null);
    skipTxtView = null;

    this.target = null;
  }
}
