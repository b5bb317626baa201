/*
 * Wires WebFragment's fields to views found under the given root and forwards taps on the back and
 * refresh images to onViewClicked; unbind reverses all of it. Each lookup is required, so a
 * missing id or a view of the wrong type fails in the constructor with a message naming the field.
 */
package com.selnono.ugo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.ugo.R;
import com.soltarel.www.view.WebViewWrapper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WebFragment_ViewBinding<T extends WebFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener; the target's own field is cleared separately.
   */
  private View imgBackView;

  private View imgRefreshView;

  @UiThread
  public WebFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebViewWrapper.class);
    target.smarkLayout = Utils.findRequiredViewAsType(source, R.id.smarkLayout, "field 'smarkLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // A debouncing listener, so a rapid second tap is not forwarded along with the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    // Both images go to the same onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.img_refresh, "field 'imgRefresh' and method 'onViewClicked'");
    target.imgRefresh = Utils.castView(view, R.id.img_refresh, "field 'imgRefresh'", ImageView.class);
    imgRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mWebView = null;
    target.smarkLayout = null;
    target.imgBack = null;
    target.txtTitle = null;
    target.imgClose = null;
    target.imgRefresh = null;
    target.coordinator = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgRefreshView.setOnClickListener(null);
    imgRefreshView = null;

    this.target = null;
  }
}
