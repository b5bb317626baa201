/*
 * Assigns RegistrationAgreementActivity's three view fields from the layout and routes back-icon
 * clicks to its no-argument onViewClicked. unbind must follow construction; it nulls the fields,
 * removes the listener and clears target, so calling it twice throws IllegalStateException.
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

public class RegistrationAgreementActivity_ViewBinding<T extends RegistrationAgreementActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  @UiThread
  public RegistrationAgreementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // topView is typed as a plain View, so it is found without a cast.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // Kept privately so unbind can detach the listener.
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The activity's handler takes no parameter, so the clicked view is dropped.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so only the first call gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvContent = null;
    target.topView = null;
    target.imgBack = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
