/*
 * Butter Knife binding for PddProductListFragment: the constructor finds the refresh layout and
 * the drop-down sort menu in the root view and writes them into the fragment's fields, and unbind
 * nulls both fields and the held target.
 */
package com.soltarel.www.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selnono.ugo.R;
import com.soltarel.www.common.widget.dropmenu.DropDownMenu;

/**
 * Binds the PDD list page's pull-to-refresh layout and its sort menu.
 */
public class PddProductListFragment_ViewBinding<T extends PddProductListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PddProductListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or has
    // another type, so a layout change fails at bind time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.dropDownMenu = null;

    this.target = null;
  }
}
