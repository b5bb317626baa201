/*
 * Copies the four views CommonProblem1Activity declares into its fields, using the required-view
 * helpers with each field's name as the description, and sets them back to null on unbind.
 */
package com.soltarel.www.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnono.ugo.R;

public class CommonProblem1Activity_ViewBinding<T extends CommonProblem1Activity> implements Unbinder {
  protected T target;

  @UiThread
  public CommonProblem1Activity_ViewBinding(T target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imageView'", ImageView.class);
    target.tvQ = Utils.findRequiredViewAsType(source, R.id.tv_q, "field 'tvQ'", TextView.class);
    target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'tvA'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read once. A second unbind then hits the exception below instead of writing to a
    // released activity, because the last step leaves target null.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topView = null;
    target.imageView = null;
    target.tvQ = null;
    target.tvA = null;

    this.target = null;
  }
}
