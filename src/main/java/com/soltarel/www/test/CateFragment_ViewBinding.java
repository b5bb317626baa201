/*
 * Binds CateFragment's views from a root view. The constructor finds the search field and both
 * lists, plus the title, by id, casts them into the fragment's fields, and sends debounced clicks
 * on the search field to onViewClicked. unbind nulls those fields and detaches the click listener;
 * calling it twice throws.
 */
package com.soltarel.www.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.ugo.R;

public class CateFragment_ViewBinding<T extends CateFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the search view so unbind can remove the click listener it installed.
   */
  private View view2131296456;

  @UiThread
  public CateFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws, naming the field and method in the message, when the
    // id is not under source.
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'onViewClicked'");
    target.editSearch = Utils.castView(view, R.id.edit_search, "field 'editSearch'", EditText.class);
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerCate = Utils.findRequiredViewAsType(source, R.id.recycler_cate, "field 'recyclerCate'", RecyclerView.class);
    target.recRight = Utils.findRequiredViewAsType(source, R.id.rec_right, "field 'recRight'", RecyclerView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editSearch = null;
    target.recyclerCate = null;
    target.recRight = null;
    target.rightTitle = null;

    view2131296456.setOnClickListener(null);
    view2131296456 = null;

    this.target = null;
  }
}
