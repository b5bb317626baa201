/*
 * Connects GuessLikeActivity to its layout. img_back is stored in imgBack, and recycler and
 * refresh_layout go into their fields. img_back and img_title each get a debouncing click listener
 * that passes the clicked view to onViewClicked; img_title gets only the listener and no field.
 * The required lookups fail if an id is missing or the view has the wrong type. unbind nulls the
 * fields and removes both listeners, and a second call throws IllegalStateException.
 */
package com.soltarel.www.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.ugo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GuessLikeActivity_ViewBinding<T extends GuessLikeActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach its click listener.
   */
  private View imgBackView;

  private View imgTitleView;

  @UiThread
  public GuessLikeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the view lets onViewClicked tell img_back from img_title by id.
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_title, "method 'onViewClicked'");
    imgTitleView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.recycler = null;
    target.refreshLayout = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgTitleView.setOnClickListener(null);
    imgTitleView = null;

    this.target = null;
  }
}
