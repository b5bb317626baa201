/*
 * Connects NewSearchDetailActivity's annotated fields and click handler to the views of its
 * inflated layout, and later releases them. The constructor looks up each id in source, checks its
 * class and writes it into the target's field. For the six clickable ids it also installs a
 * listener that forwards to onViewClicked. Those six views are kept in fields here so that unbind
 * can remove their listeners after clearing the target's fields. A binding serves once: a second
 * unbind throws.
 */
package com.soltarel.www.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.ugo.R;
import com.flyco.tablayout.CommonTabLayout;

/**
 * The type parameter lets a subclass of the activity reuse this binding for the inherited fields.
 */
public class NewSearchDetailActivity_ViewBinding<T extends NewSearchDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared last in unbind. A null value marks the binding as already
   * released.
   */
  protected T target;

  /**
   * Each of these fields keeps one clickable view so that unbind can detach its listener.
   */
  private View view2131296512;

  private View view2131296620;

  private View view2131296662;

  private View view2131296679;

  private View view2131296670;

  private View view2131296631;

  @UiThread
  public NewSearchDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method, when the id is
    // absent from source. A layout missing any of these ids therefore fails at bind time.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296512 = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables, so a quick
    // double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are fetched and type-checked in one call and are not kept in
    // this class.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txtSearch'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", CommonTabLayout.class);
    // topView is bound as a plain View, so no class check applies to it.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.imgAll = Utils.findRequiredViewAsType(source, R.id.img_all, "field 'imgAll'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onViewClicked'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgPrice = Utils.findRequiredViewAsType(source, R.id.img_price, "field 'imgPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onViewClicked'");
    target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'imgVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'llVideo' and method 'onViewClicked'");
    target.llVideo = Utils.castView(view, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    view2131296679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_show_layout, "field 'llShowLayout' and method 'onViewClicked'");
    target.llShowLayout = Utils.castView(view, R.id.ll_show_layout, "field 'llShowLayout'", LinearLayout.class);
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commission, "field 'llCommission' and method 'onViewClicked'");
    target.llCommission = Utils.castView(view, R.id.ll_commission, "field 'llCommission'", LinearLayout.class);
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearchOptionTaobao = Utils.findRequiredViewAsType(source, R.id.ll_search_option_taobao, "field 'llSearchOptionTaobao'", LinearLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. target is nulled at the end of this method, so a repeat call
    // stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field, so the activity holds no view references after unbind.
    target.imgBack = null;
    target.editSearch = null;
    target.txtSearch = null;
    target.tabs = null;
    target.topView = null;
    target.imgAll = null;
    target.llAll = null;
    target.imgPrice = null;
    target.llPrice = null;
    target.imgVideo = null;
    target.llVideo = null;
    target.llShowLayout = null;
    target.llCommission = null;
    target.llSearchOptionTaobao = null;
    target.tvAll = null;

    // Removes the listeners from the kept views, since each anonymous listener captures target and
    // would otherwise still reach the activity.
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131296631.setOnClickListener(null);
    view2131296631 = null;

    this.target = null;
  }
}
