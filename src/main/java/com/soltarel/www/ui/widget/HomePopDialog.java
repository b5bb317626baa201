package com.soltarel.www.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.selnono.ugo.R;
import com.soltarel.www.bean.HomePopModel;
import com.soltarel.www.utils.GlideUtil;

/**
 * The home popup: its picture, which confirms, and a close button.
 */
public class HomePopDialog extends Dialog {
    private final HomePopModel bean;
    private final OnCloseListener listener;

    public HomePopDialog(Context context, HomePopModel bean, OnCloseListener listener) {
        super(context);
        this.bean = bean;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_advert);
        ImageView image = findViewById(R.id.img_advert);
        GlideUtil.into(getContext(), bean.image, image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.onClick(HomePopDialog.this, true);
            }
        });
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.onClick(HomePopDialog.this, false);
            }
        });
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
