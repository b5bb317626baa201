/*
 * Binds a MyAliPayActivity's views by resource id onto its fields, throwing at construction if an
 * id is missing or a view has the wrong type. img_back, btn_save and btn_unbind share one click
 * handler, target.onViewClicked, which receives the clicked view. unbind nulls every bound field,
 * detaches those three listeners and refuses a second call.
 */
package com.soltarel.www.ui.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.ugo.R;
import com.soltarel.www.ui.widget.ClearEditText;

public class MyAliPayActivity_ViewBinding<T extends MyAliPayActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here only for unbind: view2131296512 holds img_back, view2131296366
   * holds btn_save and view2131296372 holds btn_unbind.
   */
  private View view2131296512;

  private View view2131296366;

  private View view2131296372;

  @UiThread
  public MyAliPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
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
    target.editId = Utils.findRequiredViewAsType(source, R.id.edit_id, "field 'editId'", ClearEditText.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", ClearEditText.class);
    // btn_save is stored twice, as target.btnSave for the activity and in view2131296366 for
    // unbind, because unbind clears the target field before it detaches listeners.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llBind and llUnbind get no listener, but the lookup is still required, so a layout without
    // either id fails here.
    target.llBind = Utils.findRequiredViewAsType(source, R.id.ll_bind, "field 'llBind'", LinearLayout.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
    target.txtRealName = Utils.findRequiredViewAsType(source, R.id.txt_real_name, "field 'txtRealName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_unbind, "field 'btnUnbind' and method 'onViewClicked'");
    target.btnUnbind = Utils.castView(view, R.id.btn_unbind, "field 'btnUnbind'", Button.class);
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUnbind = Utils.findRequiredViewAsType(source, R.id.ll_unbind, "field 'llUnbind'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.txtTitle = null;
    target.editId = null;
    target.editName = null;
    target.btnSave = null;
    target.llBind = null;
    target.txtNumber = null;
    target.txtRealName = null;
    target.btnUnbind = null;
    target.llUnbind = null;

    // Listeners are removed through the private copies because the matching target fields were set
    // to null just above.
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;

    // After this, calling unbind again throws IllegalStateException from the check at the top.
    this.target = null;
  }
}
