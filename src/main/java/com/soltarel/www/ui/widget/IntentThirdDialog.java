package com.soltarel.www.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnono.ugo.R;

/**
 * The notice shown while the app hands a product over to another shopping app: its icon, what is
 * happening and a tip. Back cancels it.
 */
public class IntentThirdDialog extends Dialog {
    private final String title;
    private final String tip;
    private final int icon;

    public IntentThirdDialog(Context context, String title, String tip, @DrawableRes int icon) {
        super(context);
        this.title = title;
        this.tip = tip;
        this.icon = icon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_intent_third);
        ((ImageView) findViewById(R.id.img_icon)).setImageResource(icon);
        ((TextView) findViewById(R.id.txt_title)).setText(title);
        ((TextView) findViewById(R.id.txt_tip)).setText(tip);
    }
}
