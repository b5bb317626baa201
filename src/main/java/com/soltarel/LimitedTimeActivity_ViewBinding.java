/*
 * Connects LimitedTimeActivity to its inflated layout. The constructor looks up each view by id in
 * the source view, stores it in the matching activity field, and routes clicks on the back row to
 * onViewClicked. unbind clears those fields and the listener, and may be called only once per
 * binding.
 */
package com.soltarel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.ugo.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LimitedTimeActivity_ViewBinding<T extends LimitedTimeActivity> implements Unbinder {
    /**
     * A null value marks bindings that are already cleared.
     */
    protected T target;
    /**
     * Kept only so that unbind can detach the click listener.
     */
    private View llBackView;

    @UiThread
    public LimitedTimeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type. The quoted text goes into that
        // error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.cl_toolbar_layout, "field 'llTitleBar'", ConstraintLayout.class);
        // One lookup serves both the field and the click method, so the message names both.
        View view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a double tap calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View views) {
                target.onViewClicked();
            }

        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails here instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvTitle = null;
        target.tabs = null;
        target.appbarLayout = null;
        target.viewpager = null;
        target.refreshLayout = null;
        target.llTitleBar = null;
        target.llBack = null;

        // Detaching the listener drops its reference to the activity held through the captured
        // target.
        llBackView.setOnClickListener(null);
        llBackView = null;
        this.target = null;
    }
}
