/*
 * Binds an InviteActivity's views to its fields and routes its clicks. The constructor looks up
 * each view by resource id inside source, casts it to the field's type and stores it on target. It
 * gives four views debounced click listeners, all of which forward to target.onViewClicked with
 * the clicked view. unbind reverses this and may run only once. The four private View fields exist
 * so unbind can detach listeners, including those on btn_share and btn_copy, which have no target
 * field.
 */
package com.soltarel.www.ui.activity.person;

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
import com.soltarel.www.common.widget.GalleryViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InviteActivity_ViewBinding<T extends InviteActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; this one holds
   * img_me.
   */
  private View view2131296527;

  private View view2131296528;

  private View view2131296368;

  private View view2131296355;

  @UiThread
  public InviteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id and puts the quoted text in its
    // message. castView then throws if the view is not an ImageView, so a layout mismatch fails at
    // bind time rather than later.
    view = Utils.findRequiredView(source, R.id.img_me, "field 'imgMe' and method 'onViewClicked'");
    target.imgMe = Utils.castView(view, R.id.img_me, "field 'imgMe'", ImageView.class);
    view2131296527 = view;
    // All four listeners call the same onViewClicked, so that method must tell the views apart by
    // the p0 it receives. The debouncing base class drops a click that arrives while an earlier
    // one is still being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_message, "field 'imgMessage' and method 'onViewClicked'");
    target.imgMessage = Utils.castView(view, R.id.img_message, "field 'imgMessage'", ImageView.class);
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txt_position, "field 'txtPosition'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
    target.viewPagerTheme = Utils.findRequiredViewAsType(source, R.id.view_pager_theme, "field 'viewPagerTheme'", GalleryViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.txtInviteCode = Utils.findRequiredViewAsType(source, R.id.txt_invite_code, "field 'txtInviteCode'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txtCount'", TextView.class);
    // btn_share is bound for its click only, so the view is kept solely in view2131296368 and not
    // on target.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onViewClicked'");
    view2131296355 = view;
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
    // A second unbind call ends up here, because the first call finishes by setting this.target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgMe = null;
    target.txtTitle = null;
    target.imgMessage = null;
    target.toolbar = null;
    target.txtPosition = null;
    target.txtTotal = null;
    target.viewPagerTheme = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.txtInviteCode = null;
    target.txtCount = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer reference the activity after unbind.
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;

    // This is cleared last so the null check above trips only after every earlier step has run.
    this.target = null;
  }
}
