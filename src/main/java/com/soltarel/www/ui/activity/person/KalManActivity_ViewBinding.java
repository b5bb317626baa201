/*
 * Binds a KalManActivity's views by resource id onto its fields and sends clicks on img_back and
 * btn_recharge to target.onViewClicked with the clicked view. Construction throws when an id is
 * missing from source or a view is not of the field's type. unbind nulls the fields, detaches both
 * listeners and may be called only once.
 */
package com.soltarel.www.ui.activity.person;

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
import com.soltarel.www.ui.widget.ClearEditText;

public class KalManActivity_ViewBinding<T extends KalManActivity> implements Unbinder {
  protected T target;

  private View view2131296512;

  private View view2131296364;

  @UiThread
  public KalManActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // img_back both fills imgBack and gets a listener, so the view is also kept in view2131296512
    // for unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // editCardNumber and editSecretKey get no listener, so unbind only has to null them.
    target.editCardNumber = Utils.findRequiredViewAsType(source, R.id.edit_card_number, "field 'editCardNumber'", ClearEditText.class);
    target.editSecretKey = Utils.findRequiredViewAsType(source, R.id.edit_secret_key, "field 'editSecretKey'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClicked'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    view2131296364 = view;
    // This uses the same handler as img_back, so onViewClicked must branch on the passed view to
    // tell the two apart.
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
    // This guards against a second call, since the first call ends by setting this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.txtTitle = null;
    target.txtRight = null;
    target.toolbar = null;
    target.editCardNumber = null;
    target.editSecretKey = null;
    target.btnRecharge = null;

    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;

    this.target = null;
  }
}
