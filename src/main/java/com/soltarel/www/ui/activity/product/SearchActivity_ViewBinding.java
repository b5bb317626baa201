/*
 * Finds SearchActivity's eight view fields by id and fills them. It also sends clicks on the back
 * view and on txt_search to onViewClicked. unbind sets every field to null, removes both click
 * listeners, and releases the target. A missing view or a view of the wrong type makes the
 * constructor throw, with a message that names the field.
 */
package com.soltarel.www.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.ugo.R;
import com.soltarel.www.common.widget.FlowTagLayout;

/**
 * Works with SearchActivity or any subclass that keeps these package-visible fields.
 */
public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * The back view, kept only so that unbind can clear its listener.
   */
  private View view2131296512;

  /**
   * The txt_search view, kept only for the same reason.
   */
  private View view2131297083;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looks up back first and then casts it, because the view is needed both for the field and for
    // the click listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredViewAsType checks that the view is a FlowTagLayout, and it throws if the view is
    // not one.
    target.tagHotSearch = Utils.findRequiredViewAsType(source, R.id.tag_hot_search, "field 'tagHotSearch'", FlowTagLayout.class);
    target.tagHistory = Utils.findRequiredViewAsType(source, R.id.tag_history, "field 'tagHistory'", FlowTagLayout.class);
    // txt_search is both a field and a click source, so it follows the same find-and-cast pattern
    // as img_back.
    view = Utils.findRequiredView(source, R.id.txt_search, "field 'txtSearch' and method 'onViewClicked'");
    target.txtSearch = Utils.castView(view, R.id.txt_search, "field 'txtSearch'", TextView.class);
    view2131297083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
    // The radio group and this button are bound with no listeners, so they have no entries among
    // the cleared listeners in unbind.
    target.rbTaobao = Utils.findRequiredViewAsType(source, R.id.rb_taobao, "field 'rbTaobao'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind before it tries to clear listeners on references that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.editSearch = null;
    target.toolbar = null;
    target.tagHotSearch = null;
    target.tagHistory = null;
    target.txtSearch = null;
    target.radio = null;
    target.rbTaobao = null;

    // Only the two views that had listeners are detached here. The others need nothing beyond
    // having their fields set to null.
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131297083.setOnClickListener(null);
    view2131297083 = null;

    this.target = null;
  }
}
