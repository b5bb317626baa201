package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Stand-in for XPopup 1.x's builder (no registry serves XPopup): shows a popup view under the view
 * it is put at, and tells the callback when it shows and when it is dismissed.
 */
public class XPopup {
    private BasePopupView popup;
    private View anchor;
    private XPopupCallback callback;

    private XPopup() {
    }

    public static XPopup get(Context context) {
        return new XPopup();
    }

    public XPopup asCustom(BasePopupView popup) {
        this.popup = popup;
        return this;
    }

    public XPopup atView(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public XPopup setPopupCallback(XPopupCallback callback) {
        this.callback = callback;
        return this;
    }

    public void show() {
        popup.show(anchor, callback);
    }
}
