/*
 * Binds CategroyProductActivity's views from a root view. The constructor finds the back image,
 * title text and top view by id, stores them in the activity's fields, and sends debounced clicks
 * on the back image to onViewClicked. unbind clears those fields and the listener, and throws if
 * bindings were already cleared.
 */
package com.soltarel.www.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.ugo.R;

public class CategroyProductActivity_ViewBinding<T extends CategroyProductActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back image so unbind can detach its click listener.
   */
  private View view2131296512;

  @UiThread
  public CategroyProductActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // topView is stored as a plain View, so no cast is needed.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.txtTitle = null;
    target.topView = null;

    view2131296512.setOnClickListener(null);
    view2131296512 = null;

    this.target = null;
  }
}
