/*
 * Finds the category goods page's DropDownMenu in the inflated layout and stores it in the
 * fragment's dropDownMenu field. unbind clears that field and then the held fragment.
 */
package com.soltarel.www.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnono.ugo.R;
import com.soltarel.www.common.widget.dropmenu.DropDownMenu;

/**
 * Binds the category goods page's sort menu.
 */
public class ProductListCateFragment_ViewBinding<T extends ProductListCateFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ProductListCateFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target is null the bindings are gone, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dropDownMenu = null;

    this.target = null;
  }
}
