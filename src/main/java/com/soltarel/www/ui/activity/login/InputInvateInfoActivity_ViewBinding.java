/*
 * Binds an InputInvateInfoActivity to its back image, next button and code edit text, all found
 * under source. Clicks on the back image and the next button go to the activity's single
 * onViewClicked handler. unbind reverses this once: it nulls the activity's fields, detaches the
 * two click listeners and clears target, so a later unbind throws.
 */
package com.soltarel.www.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.bcash.R;

public class InputInvateInfoActivity_ViewBinding<T extends InputInvateInfoActivity> implements Unbinder {
  protected T target;

  private View imgBackView;
  private View btnNextView;

  @UiThread
  public InputInvateInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the view is missing or of the
    // wrong type, naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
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
    // editCode gets no listener, so no view is saved for it here and unbind only nulls the
    // activity's field.
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.btnNext = null;
    target.editCode = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    this.target = null;
  }
}
