/*
 * Butter Knife binding for MainActivity: the constructor finds each view by id under the source
 * view and stores it in the activity's fields, and unbind clears them. The five buttons are bound
 * twice, once singly and once in rbButtons in rb_1 to rb_5 order, which is the tab index order
 * MainActivity uses.
 */
package com.soltarel.www;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnono.ugo.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.frameContainer = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'frameContainer'", FrameLayout.class);
    target.llTabContainer = Utils.findRequiredViewAsType(source, R.id.ll_tab_container, "field 'llTabContainer'", RadioGroup.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'rb4'", RadioButton.class);
    target.rb5 = Utils.findRequiredViewAsType(source, R.id.rb_5, "field 'rb5'", RadioButton.class);
    target.rbButtons = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rbButtons'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rbButtons'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rbButtons'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'rbButtons'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.rb_5, "field 'rbButtons'", RadioButton.class));
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frameContainer = null;
    target.llTabContainer = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rb5 = null;
    target.rbButtons = null;

    // Dropping the target lets the activity be collected and marks these bindings as cleared.
    this.target = null;
  }
}
