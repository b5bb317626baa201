/*
 * Binds the views of a SearchDetailActivity layout to the activity's fields and sends clicks on
 * the back image to its onViewClicked handler. The constructor finds each required view in source,
 * casts it and stores it on target. It also keeps the back image so that unbind can later detach
 * its listener. unbind clears the fields, the listener and target, so it can run only once per
 * binding.
 */
package com.soltarel.www.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnono.ugo.R;
import com.soltarel.www.common.widget.dropmenu.DropDownMenu;

public class SearchDetailActivity_ViewBinding<T extends SearchDetailActivity> implements Unbinder {
    protected T target;

    private View imgBackView;

    @UiThread
    public SearchDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, and the description string
        // names the field and method in the error.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // The debouncing listener drops repeat clicks that arrive before the previous click has
        // been released.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
        target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txtSearch'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;

        target.editSearch = null;
        target.txtSearch = null;
        target.toolbar = null;

        target.dropDownMenu = null;

        // Detaching the listener drops the anonymous class's reference to target, so the view no
        // longer holds the activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        this.target = null;

    }
}
