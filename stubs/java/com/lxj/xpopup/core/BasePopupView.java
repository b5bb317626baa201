package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Stand-in for XPopup's popup view: its content inflated from getImplLayoutId, shown in a popup
 * window below its anchor.
 */
public abstract class BasePopupView extends FrameLayout {
    private final View content;
    private PopupWindow window;

    public BasePopupView(Context context) {
        super(context);
        content = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false);
        addView(content);
    }

    protected abstract int getImplLayoutId();

    public View getPopupContentView() {
        return content;
    }

    public void show(View anchor, final XPopupCallback callback) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // XPopup draws the popup in the activity's own window and calls onShow after its
        // animation; here a PopupWindow drops below the anchor and onShow follows at once.
        window = new PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });
        window.showAsDropDown(anchor);
        if (callback != null) {
            callback.onShow();
        }
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
        }
    }
}
