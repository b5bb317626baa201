package com.soltarel.www.ui.widget;

import android.content.Context;

import com.soltarel.www.bean.HomePopModel;

/**
 * The home popup: its picture, which confirms, and a close button, as the advert dialog shows them.
 */
public class HomePopDialog extends AdvertDialog {

    public HomePopDialog(Context context, HomePopModel bean, OnCloseListener listener) {
        super(context, bean.image, listener);
    }

    public interface OnCloseListener extends AdvertDialog.OnCloseListener {
    }
}
