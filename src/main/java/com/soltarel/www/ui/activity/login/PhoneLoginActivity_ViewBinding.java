/*
 * Binds the phone-login screen's views into a PhoneLoginActivity and releases them again. The
 * constructor looks up five required views under the source view and assigns them to the target's
 * fields. Clicks on the back image, countdown text and next button all go to one
 * onViewClicked(View) handler. Those three views are also kept here so unbind can detach their
 * listeners. unbind may run only once, after the constructor.
 */
package com.soltarel.www.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.bcash.R;
import com.soltarel.www.ui.widget.ClearEditText;

public class PhoneLoginActivity_ViewBinding<T extends PhoneLoginActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and so detects a second call.
   */
  protected T target;

  private View imgBackView;

  private View txtCountView;

  private View btnNextView;

  @UiThread
  public PhoneLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the id is absent from source, so
    // a layout without img_back fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // All three listeners share one handler and pass it the clicked View, which is the only thing
    // that tells the source apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", ClearEditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.txt_count, "field 'txtCount' and method 'onViewClicked'");
    target.txtCount = Utils.castView(view, R.id.txt_count, "field 'txtCount'", TextView.class);
    txtCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.editPhone = null;
    target.editCode = null;
    target.txtCount = null;
    target.btnNext = null;

    // Listeners are removed through the kept View references because the target's fields were
    // already nulled above.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    txtCountView.setOnClickListener(null);
    txtCountView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    this.target = null;
  }
}
