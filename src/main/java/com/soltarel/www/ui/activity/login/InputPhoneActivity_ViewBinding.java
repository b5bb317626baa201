/*
 * Binds an InputPhoneActivity to four views under source: the back image, the next button, the
 * code edit text and the info text. Every one except the edit text sends clicks to the activity's
 * onViewClicked, which receives the clicked view as its argument. unbind must follow construction
 * and run only once. It nulls the four activity fields, removes the three listeners and clears
 * target, so another unbind throws.
 */
package com.soltarel.www.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.bcash.R;

public class InputPhoneActivity_ViewBinding<T extends InputPhoneActivity> implements Unbinder {
  protected T target;

  private View imgBackView;
  private View btnNextView;
  private View txtInfoView;

  @UiThread
  public InputPhoneActivity_ViewBinding(T target, View source) {
    // The anonymous listeners below capture the target parameter, not this field, so removing them
    // in unbind is what stops the views from holding the activity.
    this.target = target;

    View view;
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
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    view = Utils.findRequiredView(source, com.selnono.ugo.R.id.txt_info, "field 'txtInfo' and method 'onViewClicked'");
    target.txtInfo = Utils.castView(view, com.selnono.ugo.R.id.txt_info, "field 'txtInfo'", TextView.class);
    txtInfoView = view;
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

    target.imgBack = null;
    target.btnNext = null;
    target.editCode = null;
    target.txtInfo = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    // Each listener set in the constructor is removed here; a new clickable view needs both a
    // saved field above and a matching removal here.
    txtInfoView.setOnClickListener(null);
    txtInfoView = null;

    this.target = null;
  }
}
