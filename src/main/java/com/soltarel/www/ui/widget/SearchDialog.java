package com.soltarel.www.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selnono.ugo.R;

/**
 * Offers to search the copied text in one of the shops; the listener gets the shop's type.
 */
public class SearchDialog extends Dialog implements View.OnClickListener {
    public static final int TYPE_TB = 1;
    public static final int TYPE_JD = 2;
    public static final int TYPE_PDD = 3;
    private final String text;
    private final OnCloseListener listener;

    public SearchDialog(Context context, String text, OnCloseListener listener) {
        super(context);
        this.text = text;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_search);
        ((TextView) findViewById(R.id.txt_content)).setText(text);
        findViewById(R.id.txt_taobao).setOnClickListener(this);
        findViewById(R.id.txt_jd).setOnClickListener(this);
        findViewById(R.id.txt_pdd).setOnClickListener(this);
        findViewById(R.id.img_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txt_taobao) {
            listener.onClick(this, TYPE_TB);
        } else if (view.getId() == R.id.txt_jd) {
            listener.onClick(this, TYPE_JD);
        } else if (view.getId() == R.id.txt_pdd) {
            listener.onClick(this, TYPE_PDD);
        } else {
            dismiss();
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, int type);
    }
}
