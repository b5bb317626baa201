/*
 * Finds the result page's RecyclerView, id recycler, and stores it in the fragment's recyclerView
 * field. unbind clears that field and then the held fragment.
 */
package com.soltarel.www.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnono.ugo.R;

/**
 * Binds a result page's list.
 */
public class SearchDetailFragment_ViewBinding<T extends SearchDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
