/*
 * Butter Knife binding for LimitedTimeFragment: the constructor finds the product list in the root
 * view and sets the fragment's field, and unbind clears it again.
 */
package com.soltarel.www.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnono.ugo.R;

/**
 * Binds a flash-sale slot's list.
 */
public class LimitedTimeFragment_ViewBinding<T extends LimitedTimeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LimitedTimeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerTestProduct = Utils.findRequiredViewAsType(source, R.id.recycler_test_product, "field 'recyclerTestProduct'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already cleared and throws, so each binding unbinds once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerTestProduct = null;

    this.target = null;
  }
}
