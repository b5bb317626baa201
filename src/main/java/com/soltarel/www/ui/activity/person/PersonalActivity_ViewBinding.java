/*
 * Binds the views of a PersonalActivity layout to the activity's fields and sends clicks on eleven
 * of them to its single onViewClicked method, using ButterKnife's Utils helpers. The constructor
 * finds each view by resource id under the source root and stores it in the target's field. For
 * each clickable view it also keeps a private reference, so unbind can later detach the listener.
 * All clickable views share one handler, so onViewClicked must tell them apart by the view it
 * receives. unbind undoes this work only once: it nulls the fields, clears the listeners and drops
 * the target, and any later call throws.
 */
package com.soltarel.www.ui.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.ugo.R;

/**
 * The bound type may be PersonalActivity or a subclass of it. target is cleared last in unbind,
 * and that clearing is how the class marks itself as spent.
 */
public class PersonalActivity_ViewBinding<T extends PersonalActivity> implements Unbinder {
    protected T target;
    /**
     * These fields hold only the views that got a click listener. llModifyNicknameView has no
     * matching field on the target, so this class is the only place unbind can find it.
     */
    private View imgBackView;
    private View imgHeadView;
    private View llShareView;
    private View llAuthView;
    private View llAlypayView;
    private View llCenterView;
    private View llFeedbackView;
    private View llCheckUpdateView;
    private View llChangephoneView;
    private View btnLogoutView;
    private View llModifyNicknameView;

    /**
     * This runs on the UI thread. Each string argument names the field or method, and it goes into
     * the error raised when a required view is missing or has the wrong type.
     */
    @UiThread
    public PersonalActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // view is reused for each click target: it is found, cast into the target's field, saved
        // here, and then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
        // double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, so the one handler can branch on its id.
                target.onViewClicked(p0);
            }
        });
        // Display-only views are found and cast in one call. They get no listener and no private
        // reference, so unbind only nulls them.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtId = Utils.findRequiredViewAsType(source, R.id.txt_id, "field 'txtId'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
        target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
        imgHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
        target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        llShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_auth, "field 'llAuth' and method 'onViewClicked'");
        target.llAuth = Utils.castView(view, R.id.ll_auth, "field 'llAuth'", LinearLayout.class);
        llAuthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_alypay, "field 'llAlypay' and method 'onViewClicked'");
        target.llAlypay = Utils.castView(view, R.id.ll_alypay, "field 'llAlypay'", LinearLayout.class);
        llAlypayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_center, "field 'llCenter' and method 'onViewClicked'");
        target.llCenter = Utils.castView(view, R.id.ll_center, "field 'llCenter'", LinearLayout.class);
        llCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
        target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
        llFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_check_update, "field 'llCheckUpdate' and method 'onViewClicked'");
        target.llCheckUpdate = Utils.castView(view, R.id.ll_check_update, "field 'llCheckUpdate'", LinearLayout.class);
        llCheckUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_changephone, "field 'llChangephone' and method 'onViewClicked'");
        target.llChangephone = Utils.castView(view, R.id.ll_changephone, "field 'llChangephone'", LinearLayout.class);
        llChangephoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view is display-only like txtTitle. Its place among the click bindings does not
        // matter, because each lookup is independent.
        target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
        target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
        btnLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btnSwitch gets no listener here, so toggling it never reaches onViewClicked.
        target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btnSwitch'", Switch.class);
        // This is a method-only binding: the view is never cast or stored on the target, and is
        // kept only in llModifyNicknameView.
        view = Utils.findRequiredView(source, R.id.ll_modify_nickname, "method 'onViewClicked'");
        llModifyNicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Subclasses that override unbind must call super. The method may succeed only once per
     * binding.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // After a first unbind, target is null, so a second call throws IllegalStateException
        // instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the target's fields stops the activity from holding its views after unbind. Any
        // later use of them in the activity will hit a null field.
        target.imgBack = null;
        target.txtTitle = null;
        target.txtName = null;
        target.txtId = null;
        target.imgHead = null;
        target.llShare = null;
        target.llAuth = null;
        target.llAlypay = null;
        target.llCenter = null;
        target.llFeedback = null;
        target.llCheckUpdate = null;
        target.llChangephone = null;
        target.tv_phone_number = null;
        target.btnLogout = null;
        target.btnSwitch = null;

        // Each anonymous listener captured target, so removing it from its view ends that view's
        // link back to the activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        imgHeadView.setOnClickListener(null);
        imgHeadView = null;
        llShareView.setOnClickListener(null);
        llShareView = null;
        llAuthView.setOnClickListener(null);
        llAuthView = null;
        llAlypayView.setOnClickListener(null);
        llAlypayView = null;
        llCenterView.setOnClickListener(null);
        llCenterView = null;
        llFeedbackView.setOnClickListener(null);
        llFeedbackView = null;
        llCheckUpdateView.setOnClickListener(null);
        llCheckUpdateView = null;
        llChangephoneView.setOnClickListener(null);
        llChangephoneView = null;
        btnLogoutView.setOnClickListener(null);
        btnLogoutView = null;
        llModifyNicknameView.setOnClickListener(null);
        llModifyNicknameView = null;

        // Cleared last so the null check at the top rejects any repeat call.
        this.target = null;
    }
}
