/*
 * Connects the views of an ApplyActivity layout to the activity's fields, sends clicks on the back
 * image and the withdraw button to its onViewClicked, and undoes all of this in unbind. The
 * constructor finds each required view by id under source and casts it to the field's type. The
 * two clickable views are also kept in private fields so that unbind can detach their listeners.
 * Call unbind once, after construction.
 */
package com.soltarel.www.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.ugo.R;

public class ApplyActivity_ViewBinding<T extends ApplyActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that is how a second unbind is detected.
   */
  protected T target;

  /**
   * Used only by unbind, to remove the listener set on the img_back view.
   */
  private View view2131296512;

  private View view2131296375;

  @UiThread
  public ApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the described field and method, if the id is missing under
    // source, so a layout without this view fails here at binding time.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296512 = view;
    // Both listeners call the same onViewClicked, which has to tell the views apart by the View it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    target.txtPoundage = Utils.findRequiredViewAsType(source, R.id.txt_poundage, "field 'txtPoundage'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.txtTitle = null;
    target.txtRight = null;
    target.toolbar = null;
    target.btnWithdraw = null;
    target.txtMoney = null;
    target.txtPoundage = null;
    target.txtType = null;

    // Removing the listener drops the anonymous class's hold on the target, so the view no longer
    // keeps the activity reachable.
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;

    this.target = null;
  }
}
