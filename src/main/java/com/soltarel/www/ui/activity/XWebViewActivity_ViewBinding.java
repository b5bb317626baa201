/*
 * Binds XWebViewActivity's toolbar, two text views, three image buttons, web view, refresh layout
 * and coordinator layout from a source view hierarchy, and routes back, close and refresh clicks
 * to the target's onViewClicked. Views are looked up in a fixed order, and the first missing or
 * mistyped one aborts construction with an exception naming its field. unbind nulls the activity's
 * fields, removes the three listeners and then clears target, so a second call throws.
 */
package com.soltarel.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.ugo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

/**
 * web界面
 *
 */

public class XWebViewActivity_ViewBinding<T extends XWebViewActivity> implements Unbinder {
  protected T target;

  /**
   * Saved only so that unbind can detach the listener attached to this view. The two fields below
   * serve the same purpose for close and refresh.
   */
  private View view2131296512;

  private View view2131296514;

  private View view2131296535;

  @UiThread
  public XWebViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView is used here rather than findRequiredViewAsType because the raw View is
    // needed both for the cast and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296512 = view;
    // The debouncing listener drops further clicks until the main thread re-arms it, so rapid taps
    // produce one onViewClicked call, with the clicked view as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    view2131296514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_refresh, "field 'imgRefresh' and method 'onViewClicked'");
    target.imgRefresh = Utils.castView(view, R.id.img_refresh, "field 'imgRefresh'", ImageView.class);
    view2131296535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The type is the com.tencent.smtt.sdk WebView, not android.webkit.WebView, so the layout must
    // declare that class or the cast fails.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.smarkLayout = Utils.findRequiredViewAsType(source, R.id.smarkLayout, "field 'smarkLayout'", SmartRefreshLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgBack = null;
    target.txtTitle = null;
    target.txtRight = null;
    target.imgClose = null;
    target.imgRefresh = null;
    target.toolbar = null;
    // Only the reference is cleared here; unbind does not stop or release the web view itself.
    target.mWebView = null;
    target.smarkLayout = null;
    target.coordinator = null;

    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
    view2131296535.setOnClickListener(null);
    view2131296535 = null;

    // This is nulled after the listeners are removed, and the null check above depends on it to
    // reject a second unbind.
    this.target = null;
  }
}
