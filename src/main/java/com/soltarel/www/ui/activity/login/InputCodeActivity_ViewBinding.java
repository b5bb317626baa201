/*
 * Wires an InputCodeActivity to views found under a given root view. The constructor looks up the
 * back image, the next button and the verify code view, and stores them in the activity's fields.
 * Clicks on the back image and the next button go to the activity's onViewClicked. A later single
 * call to unbind clears those fields and listeners so the views no longer point into the activity,
 * and a second call throws.
 */
package com.soltarel.www.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.bcash.R;
import com.soltarel.www.ui.widget.VerifyCodeView;

public class InputCodeActivity_ViewBinding<T extends InputCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener set on it; the activity's own field is nulled
   * separately.
   */
  private View imgBackView;
  private View btnNextView;

  @UiThread
  public InputCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the id is absent under source, so a missing layout view
    // shows up here rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap on
    // back or next reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.verifyCodeView = Utils.findRequiredViewAsType(source, com.selnono.ugo.R.id.verify_code_view, "field 'verifyCodeView'", VerifyCodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.btnNext = null;
    target.verifyCodeView = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    this.target = null;
  }
}
