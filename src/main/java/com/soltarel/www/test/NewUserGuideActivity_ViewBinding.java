/*
 * Looks up the four view fields of NewUserGuideActivity in source, failing if any is missing or of
 * the wrong type. unbind nulls them again and refuses a second call. No click listeners are
 * attached here.
 */
package com.soltarel.www.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnono.ugo.R;
import com.tencent.smtt.sdk.WebView;

public class NewUserGuideActivity_ViewBinding<T extends NewUserGuideActivity> implements Unbinder {
    protected T target;

    @UiThread
    public NewUserGuideActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Plain findRequiredView is used because the field is declared as View, so no cast is
        // needed.
        target.clToolbarLayout = Utils.findRequiredView(source, R.id.topView, "field 'clToolbarLayout'");
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T t = this.target;
        // A null target means the bindings were already released.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");

        t.imgBack = null;
        t.tvTitle = null;
        t.clToolbarLayout = null;
        t.webView = null;

        this.target = null;
    }
}
