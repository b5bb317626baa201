/*
 * Binds CategoryFragment's four view fields from the inflated layout and sends taps on the search
 * field and the coupon-guide text to its onViewClicked. The constructor looks up each view by id
 * and throws if a view is missing or has the wrong class. Click handlers are
 * DebouncingOnClickListener instances, which ignore rapid repeated taps. unbind nulls the
 * fragment's fields and removes both listeners, and it may be called only once per binding.
 */
package com.soltarel.www.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.ugo.R;

public class CategoryFragment_ViewBinding<T extends CategoryFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the click listener after the fragment's own field has been
   * cleared.
   */
  private View editSearchView;

  private View tvShowCouponGuideView;

  @UiThread
  public CategoryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'onViewClicked'");
    target.editSearch = Utils.castView(view, R.id.edit_search, "field 'editSearch'", EditText.class);
    editSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerLeft = Utils.findRequiredViewAsType(source, R.id.recycler_left, "field 'recyclerLeft'", RecyclerView.class);
    target.recyclerRight = Utils.findRequiredViewAsType(source, R.id.recycler_right, "field 'recyclerRight'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_show_coupon_guide, "field 'tvShowCouponGuide' and method 'onViewClicked'");
    target.tvShowCouponGuide = Utils.castView(view, R.id.tv_show_coupon_guide, "field 'tvShowCouponGuide'", TextView.class);
    tvShowCouponGuideView = view;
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
    // target is set to null at the end of unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editSearch = null;
    target.recyclerLeft = null;
    target.recyclerRight = null;
    target.tvShowCouponGuide = null;

    editSearchView.setOnClickListener(null);
    editSearchView = null;
    tvShowCouponGuideView.setOnClickListener(null);
    tvShowCouponGuideView = null;

    this.target = null;
  }
}
