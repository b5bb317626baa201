package com.lxj.xpopup.interfaces;

/** Stand-in for XPopup's callback: the popup shows, then is dismissed. */
public interface XPopupCallback {
    void onShow();

    void onDismiss();
}
