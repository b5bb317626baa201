/*
 * Binds four views of the inflated layout into a TeamDataListFragment: a list, its refresh
 * container, and a radio group along with one of its buttons. A missing id or a wrong view type
 * makes the constructor throw IllegalStateException naming the field. unbind clears the fields and
 * throws if it is called a second time.
 */
package com.soltarel.www.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnono.ugo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeamDataListFragment_ViewBinding<T extends TeamDataListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TeamDataListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    // This id comes from the com.lxj.xpopup resource class instead of the app's own R, so the
    // layout's group must carry that id.
    target.radio = Utils.findRequiredViewAsType(source, com.lxj.xpopup.R.id.radio, "field 'radio'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerView = null;
    target.refreshLayout = null;
    target.rbAll = null;
    target.radio = null;

    // Cleared last, so the null check above rejects any later call.
    this.target = null;
  }
}
