/*
 * Connects HighCommissionActivity to its layout. The constructor finds topView, recycler_view,
 * refresh_layout and txt_title under source and stores them in the activity's fields. It gives
 * img_back a debouncing click listener that calls onViewClicked. The required lookups fail if an
 * id is missing or has the wrong view type. unbind clears those fields and the listener, and a
 * second call throws IllegalStateException because target is then null.
 */
package com.soltarel.www.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.ugo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HighCommissionActivity_ViewBinding<T extends HighCommissionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View backView;

  @UiThread
  public HighCommissionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topView = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.txtTitle = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
