/*
 * Binds a PersonalCenterFragment's view fields and click handlers to an inflated layout, and later
 * releases them. The constructor looks up each required view in source by id, casts it to the
 * field's type and assigns it to the fragment. For each clickable view it keeps the View privately
 * and installs a debouncing listener that forwards the clicked view to the fragment's single
 * onViewClicked handler. The binding must be constructed before unbind is called. unbind then
 * nulls the fragment's fields, detaches every listener and clears target, so a second call throws
 * IllegalStateException.
 */
package com.soltarel.www.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.ugo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * The type parameter lets the same binding serve any subclass of the fragment, with all field
 * writes going through the subclass instance.
 */
public class PersonalCenterFragment_ViewBinding<T extends PersonalCenterFragment> implements Unbinder {
  /**
   * Fragment that receives the views. It is null after unbind, and unbind uses that to detect a
   * second call.
   */
  protected T target;

  /**
   * Each private View field from here down holds a clickable view only so that unbind can remove
   * its listener later.
   */
  private View imgHeadView;

  private View llMyShouyiView;

  private View llMyOrderView;

  private View llMyFansView;

  private View llMyInviteView;

  private View imgMessageView;

  private View imgSettingView;

  private View tvCopyView;

  private View llNewUserView;

  private View tvImmediateWithdrawalView;

  /**
   * This view and the two below have no matching fragment field, so these private references are
   * the only way unbind can reach them.
   */
  private View llFeedback1View;

  private View llCommonProblemView;

  private View llLikeCollectView;

  /**
   * Must run on the main thread. source is the root that all ids are looked up under, and a
   * missing id fails with an exception whose message includes the quoted description string.
   */
  @UiThread
  public PersonalCenterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is found once, then cast for the field, so the same object backs both the fragment
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
    imgHeadView = view;
    // The debouncing listener suppresses rapid repeated clicks before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through, so the fragment's one handler can tell the sources
        // apart by id.
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in a single call, with no private reference
    // kept.
    target.tvLoginOrNickName = Utils.findRequiredViewAsType(source, R.id.tv_login_orNickName, "field 'tvLoginOrNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_shouyi, "field 'llMyShouyi' and method 'onViewClicked'");
    target.llMyShouyi = Utils.castView(view, R.id.ll_my_shouyi, "field 'llMyShouyi'", LinearLayout.class);
    llMyShouyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_order, "field 'llMyOrder' and method 'onViewClicked'");
    target.llMyOrder = Utils.castView(view, R.id.ll_my_order, "field 'llMyOrder'", LinearLayout.class);
    llMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_fans, "field 'llMyFans' and method 'onViewClicked'");
    target.llMyFans = Utils.castView(view, R.id.ll_my_fans, "field 'llMyFans'", LinearLayout.class);
    llMyFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_invite, "field 'llMyInvite' and method 'onViewClicked'");
    target.llMyInvite = Utils.castView(view, R.id.ll_my_invite, "field 'llMyInvite'", LinearLayout.class);
    llMyInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The commission text views are only assigned, never given listeners, so unbind just nulls
    // them.
    target.tvMonthEstimateCommission = Utils.findRequiredViewAsType(source, R.id.tv_month_estimate_commission, "field 'tvMonthEstimateCommission'", TextView.class);
    target.tvTodayCommission = Utils.findRequiredViewAsType(source, R.id.tv_today_commission, "field 'tvTodayCommission'", TextView.class);
    target.tvStayCommission = Utils.findRequiredViewAsType(source, R.id.tv_stay_commission, "field 'tvStayCommission'", TextView.class);
    target.tvLastMonthSettlementCommission = Utils.findRequiredViewAsType(source, R.id.tv_last_month_settlement_commission, "field 'tvLastMonthSettlementCommission'", TextView.class);
    target.tvLastMonthEstimateCommission = Utils.findRequiredViewAsType(source, R.id.tv_last_month_estimate_commission, "field 'tvLastMonthEstimateCommission'", TextView.class);
    target.tv_level_name = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tv_level_name'", TextView.class);
    // The refresh layout and both banners are third-party view classes, and the cast fails if the
    // layout declares a different class at that id.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.banner1 = Utils.findRequiredViewAsType(source, R.id.banner_1, "field 'banner1'", Banner.class);
    target.banner2 = Utils.findRequiredViewAsType(source, R.id.banner_2, "field 'banner2'", Banner.class);
    view = Utils.findRequiredView(source, R.id.img_message, "field 'imgMessage' and method 'onViewClicked'");
    target.imgMessage = Utils.castView(view, R.id.img_message, "field 'imgMessage'", ImageView.class);
    imgMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_setting, "field 'imgSetting' and method 'onViewClicked'");
    target.imgSetting = Utils.castView(view, R.id.img_setting, "field 'imgSetting'", ImageView.class);
    imgSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvFansNumber = Utils.findRequiredViewAsType(source, R.id.tv_fans_number, "field 'tvFansNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_new_user, "field 'llNewUser' and method 'onViewClicked'");
    target.llNewUser = Utils.castView(view, R.id.ll_new_user, "field 'llNewUser'", LinearLayout.class);
    llNewUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_immediate_withdrawal, "field 'tvImmediateWithdrawal' and method 'onViewClicked'");
    target.tvImmediateWithdrawal = Utils.castView(view, R.id.tv_immediate_withdrawal, "field 'tvImmediateWithdrawal'", TextView.class);
    tvImmediateWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The description names only the method because no fragment field receives this view; the same
    // holds for the next two.
    view = Utils.findRequiredView(source, R.id.ll_feedback_1, "method 'onViewClicked'");
    llFeedback1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_common_problem, "method 'onViewClicked'");
    llCommonProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like_collect, "method 'onViewClicked'");
    llLikeCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears every binding made by the constructor. Subclasses that override it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a repeated call lands here instead of dereferencing null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgHead = null;
    target.tvLoginOrNickName = null;
    target.llMyShouyi = null;
    target.llMyOrder = null;
    target.llMyFans = null;
    target.llMyInvite = null;
    target.tvMonthEstimateCommission = null;
    target.tvTodayCommission = null;
    target.tvStayCommission = null;
    target.tvLastMonthSettlementCommission = null;
    target.tvLastMonthEstimateCommission = null;
    target.tv_level_name = null;
    target.refreshLayout = null;
    target.banner1 = null;
    target.banner2 = null;
    target.imgMessage = null;
    target.imgSetting = null;
    target.tvInviteCode = null;
    target.tvCopy = null;
    target.tvBalance = null;
    target.tvFansNumber = null;
    target.llNewUser = null;
    target.tvImmediateWithdrawal = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // fragment reachable after this point.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    llMyShouyiView.setOnClickListener(null);
    llMyShouyiView = null;
    llMyOrderView.setOnClickListener(null);
    llMyOrderView = null;
    llMyFansView.setOnClickListener(null);
    llMyFansView = null;
    llMyInviteView.setOnClickListener(null);
    llMyInviteView = null;
    imgMessageView.setOnClickListener(null);
    imgMessageView = null;
    imgSettingView.setOnClickListener(null);
    imgSettingView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    llNewUserView.setOnClickListener(null);
    llNewUserView = null;
    tvImmediateWithdrawalView.setOnClickListener(null);
    tvImmediateWithdrawalView = null;
    llFeedback1View.setOnClickListener(null);
    llFeedback1View = null;
    llCommonProblemView.setOnClickListener(null);
    llCommonProblemView = null;
    llLikeCollectView.setOnClickListener(null);
    llLikeCollectView = null;

    // Cleared last, only after every field and listener has been released.
    this.target = null;
  }
}
