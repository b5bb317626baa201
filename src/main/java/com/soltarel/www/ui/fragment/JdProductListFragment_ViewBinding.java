/*
 * Finds the JD list page's RecyclerView and SmartRefreshLayout in the inflated layout and writes
 * them into the fragment's fields. unbind nulls both fields and then the held fragment, so it may
 * run only once.
 */
package com.soltarel.www.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selnono.ugo.R;

/**
 * Binds the JD list page's list and its pull-to-refresh layout.
 */
public class JdProductListFragment_ViewBinding<T extends JdProductListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public JdProductListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so this guard turns a second call into an error
    // rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
