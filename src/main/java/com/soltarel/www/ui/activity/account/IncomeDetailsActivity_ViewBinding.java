package com.soltarel.www.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.ugo.R;

/**
 * Binds an IncomeDetailsActivity's recycler view, text views, toolbar and back image from source,
 * and sends clicks on img_back and txt_right to the activity's onViewClicked. The constructor
 * fills the fields and attaches the listeners; unbind later clears both and releases the target.
 * unbind may run only once.
 */
public class IncomeDetailsActivity_ViewBinding<T extends IncomeDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the img_back view so unbind can remove its listener.
   */
  private View view2131296512;

  private View view2131297080;

  @UiThread
  public IncomeDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws with the quoted description if recycler_view is missing or not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txtTotalIncome = Utils.findRequiredViewAsType(source, R.id.txt_total_income, "field 'txtTotalIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296512 = view;
    // Both click listeners share one handler, onViewClicked, which has to check the View it is
    // given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onViewClicked'");
    target.txtRight = Utils.castView(view, R.id.txt_right, "field 'txtRight'", TextView.class);
    view2131297080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.txtTotalIncome = null;
    target.imgBack = null;
    target.txtTitle = null;
    target.txtRight = null;
    target.toolbar = null;

    // Listeners are removed so the views stop referring to the activity through the anonymous
    // classes.
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131297080.setOnClickListener(null);
    view2131297080 = null;

    // Nulling the target last marks the binding as used.
    this.target = null;
  }
}
