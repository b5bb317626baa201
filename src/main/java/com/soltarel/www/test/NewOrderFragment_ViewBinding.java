/*
 * Fills each bound view field of a NewOrderFragment from the inflated source view and wires three
 * clickable views to the fragment's onViewClicked. The constructor must run before any of those
 * fields is read. unbind reverses every step and may be called only once. The three stored view
 * references exist so their listeners can still be detached after the fragment's fields are
 * nulled.
 */
package com.soltarel.www.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.ugo.R;

public class NewOrderFragment_ViewBinding<T extends NewOrderFragment> implements Unbinder {
    protected T target;
    /**
     * These hold the same views as imgBack, tvSeeTeamOrder and llTitle. unbind needs them because
     * it nulls the target's fields before it clears the listeners.
     */
    private View view2131296512;
    private View view2131296995;
    private View view2131296676;

    @UiThread
    public NewOrderFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type. The quoted description goes into that error message.
        target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", ConstraintLayout.class);
        View view;
        // Lookup and cast are split here because the one view is both stored in a field and given
        // a click listener.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        view2131296512 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding one to doClick.
        // All three listeners pass the clicked view, so onViewClicked tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_see_team_order, "field 'tvSeeTeamOrder' and method 'onViewClicked'");
        target.tvSeeTeamOrder = Utils.castView(view, R.id.tv_see_team_order, "field 'tvSeeTeamOrder'", TextView.class);
        view2131296995 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_title, "field 'llTitle' and method 'onViewClicked'");
        target.llTitle = Utils.castView(view, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        view2131296676 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T t = this.target;
        // A null target means unbind already ran, so a second call fails at once instead of
        // touching cleared state.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");

        t.topView = null;
        t.imgBack = null;
        t.tvSeeTeamOrder = null;
        t.llTitle = null;
        t.tvTitleName = null;
        t.imgIcon = null;
        t.tabLayout = null;
        t.viewPager = null;

        // Removing the listeners drops the views' references back to the fragment through the
        // anonymous listener classes.
        view2131296512.setOnClickListener(null);
        view2131296512 = null;
        view2131296995.setOnClickListener(null);
        view2131296995 = null;
        view2131296676.setOnClickListener(null);
        view2131296676 = null;

        // Cleared last so that the guard at the top rejects any later call.
        this.target = null;
    }
}
