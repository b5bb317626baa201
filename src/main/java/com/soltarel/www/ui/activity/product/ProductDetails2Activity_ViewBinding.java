/*
 * Binds the second product-detail layout to a ProductDetails2Activity: the constructor resolves
 * each id from source, casts it and assigns it to a target field. It wires the back, copy and four
 * share views to target.onViewClicked through debouncing listeners. unbind undoes the constructor
 * in three steps: clear the target's fields, strip and forget the six listeners, then drop the
 * target. The target therefore holds valid views only between construction and the single unbind
 * call.
 */
package com.soltarel.www.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.ugo.R;

public class ProductDetails2Activity_ViewBinding<T extends ProductDetails2Activity> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; unbind relies on that to reject a second
   * call.
   */
  protected T target;

  /**
   * Kept only for unbind, which must remove the listener from exactly the view it was set on; the
   * five fields below serve the same purpose for the copy and share views.
   */
  private View imgBackClickView;

  private View copyClickView;

  private View shareWechatClickView;

  private View shareWechatCircleClickView;

  private View shareQqClickView;

  private View shareQzoneClickView;

  @UiThread
  public ProductDetails2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    // Because the listener captures target, it must be removed in unbind. Clicks on every wired
    // view funnel into onViewClicked, which receives the clicked view to distinguish the source.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemEndPrice = Utils.findRequiredViewAsType(source, R.id.item_end_price, "field 'itemEndPrice'", TextView.class);
    target.commission = Utils.findRequiredViewAsType(source, R.id.commission, "field 'commission'", TextView.class);
    target.originalArticle = Utils.findRequiredViewAsType(source, R.id.original_article, "field 'originalArticle'", TextView.class);
    target.itemPic = Utils.findRequiredViewAsType(source, R.id.item_pic, "field 'itemPic'", ImageView.class);
    target.tapkoul = Utils.findRequiredViewAsType(source, R.id.tapkoul, "field 'tapkoul'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_copy, "field 'txtCopy' and method 'onViewClicked'");
    target.txtCopy = Utils.castView(view, R.id.txt_copy, "field 'txtCopy'", TextView.class);
    copyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four share entries are wired identically, each kept in its own field so unbind can
    // detach it separately.
    view = Utils.findRequiredView(source, R.id.txt_share_wechat, "field 'txtShareWechat' and method 'onViewClicked'");
    target.txtShareWechat = Utils.castView(view, R.id.txt_share_wechat, "field 'txtShareWechat'", TextView.class);
    shareWechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_share_wechat_circle, "field 'txtShareWechatCircle' and method 'onViewClicked'");
    target.txtShareWechatCircle = Utils.castView(view, R.id.txt_share_wechat_circle, "field 'txtShareWechatCircle'", TextView.class);
    shareWechatCircleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_share_qq, "field 'txtShareQq' and method 'onViewClicked'");
    target.txtShareQq = Utils.castView(view, R.id.txt_share_qq, "field 'txtShareQq'", TextView.class);
    shareQqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_share_qzone, "field 'txtShareQzone' and method 'onViewClicked'");
    target.txtShareQzone = Utils.castView(view, R.id.txt_share_qzone, "field 'txtShareQzone'", TextView.class);
    shareQzoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up as a LinearLayout, so the layout must declare a LinearLayout or one of its
    // subclasses for this id, or the cast fails.
    target.dialogZhifubao = Utils.findRequiredViewAsType(source, R.id.dialog_zhifubao, "field 'dialogZhifubao'", LinearLayout.class);
    // These two fields take their views from ids whose names differ from the field names
    // (item_price and app_name), so renaming either id in the layout breaks this lookup.
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'txtPrice'", TextView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'tvAppName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The check runs before any clearing, so a repeated call throws without touching the target's
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.txtTitle = null;
    target.txtRight = null;
    target.toolbar = null;
    target.itemTitle = null;
    target.itemEndPrice = null;
    target.commission = null;
    target.originalArticle = null;
    target.itemPic = null;
    target.tapkoul = null;
    target.txtCopy = null;
    target.txtShareWechat = null;
    target.txtShareWechatCircle = null;
    target.txtShareQq = null;
    target.txtShareQzone = null;
    target.dialogZhifubao = null;
    target.txtPrice = null;
    target.tvAppName = null;

    // Detaching comes after the target's fields are cleared, but the order between these two steps
    // has no effect on the result; only this.target must be nulled last.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    copyClickView.setOnClickListener(null);
    copyClickView = null;
    shareWechatClickView.setOnClickListener(null);
    shareWechatClickView = null;
    shareWechatCircleClickView.setOnClickListener(null);
    shareWechatCircleClickView = null;
    shareQqClickView.setOnClickListener(null);
    shareQqClickView = null;
    shareQzoneClickView.setOnClickListener(null);
    shareQzoneClickView = null;

    // Nulling target last is what makes a later unbind call throw the "already cleared" exception
    // above.
    this.target = null;
  }
}
