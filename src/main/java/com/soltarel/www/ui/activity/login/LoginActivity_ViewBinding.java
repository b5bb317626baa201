/*
 * Binds the login screen's views from a layout into fields of a LoginActivity and wires five of
 * them to the activity's single click handler. The constructor looks each view up under the given
 * root, casts it where the field needs a specific type, and attaches a debouncing click listener.
 * The clickable views are also kept in private fields so that unbind can detach their listeners
 * later. unbind clears every bound field and listener, and calling it a second time throws.
 */
package com.soltarel.www.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.ugo.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131296365;

  private View view2131296682;

  private View view2131296661;

  private View view2131296663;

  private View view2131296512;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txtInfo'", TextView.class);
    target.viewCenter = Utils.findRequiredView(source, R.id.view_center, "field 'viewCenter'");
    // The view under btn_register serves both as the btnWechatLogin field and as a click source,
    // so it is looked up once and reused for both.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnWechatLogin' and method 'onViewClicked'");
    target.btnWechatLogin = Utils.castView(view, R.id.btn_register, "field 'btnWechatLogin'", Button.class);
    view2131296365 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks rather than delivering each one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method, so onViewClicked must tell them apart by the id
        // of v.
        target.onViewClicked(v);
      }
    });
    target.txtWechat = Utils.findRequiredViewAsType(source, R.id.txt_wechat, "field 'txtWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat_login, "field 'llWechatLogin' and method 'onViewClicked'");
    target.llWechatLogin = Utils.castView(view, R.id.ll_wechat_login, "field 'llWechatLogin'", LinearLayout.class);
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onViewClicked'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    view2131296661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtQq = Utils.findRequiredViewAsType(source, R.id.txt_qq, "field 'txtQq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_qq, "field 'llQq' and method 'onViewClicked'");
    target.llQq = Utils.castView(view, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    view2131296663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    // btn_email is bound for its click only and is not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.btn_email, "method 'onViewClicked'");
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind from running on bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.topView = null;
    target.txtInfo = null;
    target.viewCenter = null;
    target.btnWechatLogin = null;
    target.txtWechat = null;
    target.llWechatLogin = null;
    target.txtPhone = null;
    target.llPhone = null;
    target.txtQq = null;
    target.llQq = null;
    target.llOther = null;

    // Removing the listeners releases the anonymous handlers, which each capture target.
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131296661.setOnClickListener(null);
    view2131296661 = null;
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131296512.setOnClickListener(null);
    view2131296512 = null;

    this.target = null;
  }
}
