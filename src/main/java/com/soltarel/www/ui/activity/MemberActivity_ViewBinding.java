/*
 * Stores eight views of the source layout in the target activity's fields and sets debounced click
 * listeners on btn_upgrade and img_me, both forwarding to target.onViewClicked(v). img_me gets a
 * listener but no field, so the activity sees it only as the clicked view. unbind reverses both
 * steps once; calling it again throws.
 */
package com.soltarel.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.ugo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemberActivity_ViewBinding<T extends MemberActivity> implements Unbinder {
  protected T target;

  /**
   * Saved so unbind can remove the upgrade button's listener after target.btnUpgrade is nulled.
   */
  private View btnUpgradeView;

  /**
   * The only reference held to img_me; without it unbind could not detach that view's listener.
   */
  private View imgMeView;

  @UiThread
  public MemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.txtLevelName = Utils.findRequiredViewAsType(source, R.id.txt_level_name, "field 'txtLevelName'", TextView.class);
    target.txtDescribe = Utils.findRequiredViewAsType(source, R.id.txt_describe, "field 'txtDescribe'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_upgrade, "field 'btnUpgrade' and method 'onViewClicked'");
    target.btnUpgrade = Utils.castView(view, R.id.btn_upgrade, "field 'btnUpgrade'", Button.class);
    btnUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Shares onViewClicked with img_me, so the handler has to branch on v to know which one
        // was pressed.
        target.onViewClicked(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerEntrance = Utils.findRequiredViewAsType(source, R.id.recycler_entrance, "field 'recyclerEntrance'", RecyclerView.class);
    target.txtVip = Utils.findRequiredViewAsType(source, R.id.txt_vip, "field 'txtVip'", TextView.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txtInfo'", TextView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    // The description names only the method because img_me is not stored on the target, yet a
    // missing id still throws here.
    view = Utils.findRequiredView(source, R.id.img_me, "method 'onViewClicked'");
    imgMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so a repeat call hits the null check and throws
    // IllegalStateException.
    this.target = null;

    target.txtLevelName = null;
    target.txtDescribe = null;
    target.btnUpgrade = null;
    target.refreshLayout = null;
    target.recyclerEntrance = null;
    target.txtVip = null;
    target.txtInfo = null;
    target.imgPic = null;

    btnUpgradeView.setOnClickListener(null);
    btnUpgradeView = null;
    // img_me has no target field to null; only its listener and this saved reference need
    // clearing.
    imgMeView.setOnClickListener(null);
    imgMeView = null;
  }
}
