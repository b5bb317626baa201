/*
 * Binds ProductListJDActivity's views from a source view: the back and search images are cast onto
 * their fields and get debounced listeners that call onViewClicked(View). topView, the logo image,
 * the title, the tab layout and the pager are plain lookups, and each lookup throws if its id is
 * missing or has the wrong type. unbind clears all of this once and throws on a second call.
 */
package com.soltarel.www.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.ugo.R;
import com.flyco.tablayout.SlidingTabLayout;

public class ProductListJDActivity_ViewBinding<T extends ProductListJDActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  private View imgSearchView;

  @UiThread
  public ProductListJDActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable images call the same handler, which picks its action from the clicked
        // view's id.
        target.onViewClicked(p0);
      }
    });
    // topView is declared as a plain View, so it is assigned without a cast.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.imgPdd = Utils.findRequiredViewAsType(source, R.id.img_pdd, "field 'imgPdd'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
    imgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.topView = null;
    target.imgPdd = null;
    target.txtTitle = null;
    target.imgSearch = null;
    target.tabs = null;
    target.viewPager = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;

    this.target = null;
  }
}
