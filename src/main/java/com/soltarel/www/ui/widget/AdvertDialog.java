/*
 * Shows one advert picture, loaded by GlideUtil, in a dialog. Tapping the picture or the close
 * button dismisses the dialog and tells the listener which of the two was hit.
 */
package com.soltarel.www.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.selnono.ugo.R;
import com.soltarel.www.bean.ComponentsBean;
import com.soltarel.www.utils.GlideUtil;

/**
 * The full-screen advert: its picture, which goes where it says (confirm), and a close button.
 */
public class AdvertDialog extends Dialog {
    private final String image;
    private final OnCloseListener listener;

    public AdvertDialog(Context context, ComponentsBean bean, OnCloseListener listener) {
        this(context, bean.getImage(), listener);
    }

    /**
     * Takes the picture address directly; the public constructor reads it from the bean.
     */
    AdvertDialog(Context context, String image, OnCloseListener listener) {
        super(context);
        this.image = image;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_advert);
        ImageView picture = findViewById(R.id.img_advert);
        GlideUtil.into(getContext(), image, picture);
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before calling back, so the listener runs while the dialog is already
                // closing; confirm true marks a picture tap.
                dismiss();
                listener.onClick(AdvertDialog.this, true);
            }
        });
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button reports confirm false. The listener is called without a null
                // check, so one must be supplied.
                dismiss();
                listener.onClick(AdvertDialog.this, false);
            }
        });
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
