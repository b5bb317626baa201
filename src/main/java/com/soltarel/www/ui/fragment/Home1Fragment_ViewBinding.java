/*
 * Binds Home1Fragment's views from an inflated layout and later releases them. The constructor
 * looks up each required view by id, stores it in a field of the fragment, and attaches a click
 * listener to six of those views. Every listener forwards the tapped view to the fragment's single
 * onViewClicked handler. The binding keeps its own references to the clickable views so that
 * unbind can remove their listeners. unbind clears the fragment's view fields and its own
 * references, and it may be called only once per binding.
 */
package com.soltarel.www.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.ugo.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * The type parameter lets a subclass of Home1Fragment reuse this binding. The bound fragment is
 * exposed to subclasses through target.
 */
public class Home1Fragment_ViewBinding<T extends Home1Fragment> implements Unbinder {
    /**
     * Set by the constructor and nulled at the end of unbind. A null value is what marks the
     * bindings as already cleared.
     */
    protected T target;

    /**
     * These six fields hold the views that have listeners attached. ll_search has no fragment
     * field, so llSearchClick is the only reference unbind has to it.
     */
    private View btnSelectClick;
    private View txtAppNameClick;
    private View toolbarClick;
    private View imgMeClick;
    private View imgMessageClick;
    private View llSearchClick;

    @UiThread
    public Home1Fragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws if the id is missing from source or the view is not a TextView. The quoted
        // description goes into that exception's message. As a result, a layout that lacks any
        // listed id fails here rather than leaving a null field.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.recyclerHome = Utils.findRequiredViewAsType(source, R.id.recycler_home, "field 'recyclerHome'", RecyclerView.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
        // For clickable views, Utils.findRequiredView finds the view and Utils.castView casts that same instance to the
        // field type. The plain View is kept in a private field so unbind can detach its listener
        // without going through the fragment.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_select, "field 'btnSelect' and method 'onViewClicked'");
        target.btnSelect = Utils.castView(view, R.id.btn_select, "field 'btnSelect'", ImageButton.class);
        btnSelectClick = view;
        // Each listener is an anonymous class that captures target. A view that still holds one
        // also keeps the fragment reachable, which is why unbind clears the listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Several views share this handler, so onViewClicked has to tell them apart by
                // clicked.getId().
                target.onViewClicked(clicked);
            }
        });
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.txtInfoTitle = Utils.findRequiredViewAsType(source, R.id.txt_info_title, "field 'txtInfoTitle'", TextView.class);
        target.recyclerEntrance = Utils.findRequiredViewAsType(source, R.id.recycler_entrance, "field 'recyclerEntrance'", RecyclerView.class);
        target.recyclerIcon = Utils.findRequiredViewAsType(source, R.id.recycler_icon, "field 'recyclerIcon'", RecyclerView.class);
        target.txtMinute = Utils.findRequiredViewAsType(source, R.id.txt_minute, "field 'txtMinute'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_app_name, "field 'txtAppName' and method 'onViewClicked'");
        target.txtAppName = Utils.castView(view, R.id.txt_app_name, "field 'txtAppName'", TextView.class);
        txtAppNameClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recyclerChild = Utils.findRequiredViewAsType(source, R.id.recycler_child, "field 'recyclerChild'", RecyclerView.class);
        target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
        target.llCustom = Utils.findRequiredViewAsType(source, R.id.ll_custom, "field 'llCustom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onViewClicked'");
        target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        toolbarClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_me, "field 'imgMe' and method 'onViewClicked'");
        target.imgMe = Utils.castView(view, R.id.img_me, "field 'imgMe'", ImageView.class);
        imgMeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_message, "field 'imgMessage' and method 'onViewClicked'");
        target.imgMessage = Utils.castView(view, R.id.img_message, "field 'imgMessage'", ImageView.class);
        imgMessageClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.llCategory = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'llCategory'", LinearLayout.class);
        // The view is looked up only to attach the listener. Its description names just the method
        // because no fragment field receives the view.
        view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
        llSearchClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        final T target = this.target;
        // A second call on the same binding reaches this check with target already null and
        // throws. Cleanup is never repeated silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // These fields are nulled so the fragment holds no stale views once its view hierarchy is
        // gone. Any fragment code that reads these fields after unbind sees null.
        target.txtTitle = null;
        target.recyclerHome = null;
        target.tabs = null;
        target.btnSelect = null;
        target.appBarLayout = null;
        target.viewpager = null;
        target.refreshLayout = null;
        target.banner = null;
        target.txtInfoTitle = null;
        target.recyclerEntrance = null;
        target.recyclerIcon = null;
        target.txtMinute = null;
        target.txtAppName = null;
        target.recyclerChild = null;
        target.llNormal = null;
        target.llCustom = null;
        target.toolbar = null;
        target.imgMe = null;
        target.imgMessage = null;
        target.tvTitle = null;
        target.llTitle = null;
        target.tabLayout = null;
        target.llCategory = null;

        // The listeners must be removed here, through the binding's own references. The fragment
        // fields were already nulled above, and ll_search never had one.
        btnSelectClick.setOnClickListener(null);
        btnSelectClick = null;
        txtAppNameClick.setOnClickListener(null);
        txtAppNameClick = null;
        toolbarClick.setOnClickListener(null);
        toolbarClick = null;
        imgMeClick.setOnClickListener(null);
        imgMeClick = null;
        imgMessageClick.setOnClickListener(null);
        imgMessageClick = null;
        llSearchClick.setOnClickListener(null);
        llSearchClick = null;

        // This runs last, so the guard at the top only trips after a full cleanup. If an earlier
        // step throws, target stays set.
        this.target = null;
    }
}
