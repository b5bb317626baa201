/*
 * Fills CommonProblemActivity's two view fields and puts click listeners on tv_1 and tv_2 that
 * pass the tapped view to onViewClicked, where the id picks the entry. The two clickable views are
 * kept in view2131296921 and view2131296922 so unbind can detach their listeners. Unbind may run
 * only once.
 */
package com.soltarel.www.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.ugo.R;

public class CommonProblemActivity_ViewBinding<T extends CommonProblemActivity> implements Unbinder {
  protected T target;

  private View view2131296921;

  private View view2131296922;

  @UiThread
  public CommonProblemActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_1, "method 'onViewClicked'");
    view2131296921 = view;
    // The tapped view p0 is passed through because onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "method 'onViewClicked'");
    view2131296922 = view;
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

    target.topView = null;
    target.imageView = null;

    // Removing the listeners drops their references to target, so the views no longer hold the
    // activity after unbind.
    view2131296921.setOnClickListener(null);
    view2131296921 = null;
    view2131296922.setOnClickListener(null);
    view2131296922 = null;

    this.target = null;
  }
}
