/*
 * A dialog without a title, built from byj_dialog_fingerprint, that shows a message and lets the
 * caller wire its cancel and custom buttons. Back presses cannot close it, so a button listener
 * has to dismiss it. The custom button's text and listener are set apart from its visibility.
 */
package com.selnono.bcash.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.selnono.bcash.R;

/**
 * Fingerprint prompt: the message, a cancel button and an optional custom button that stays hidden
 * until setCustomLayoutVisible(true).
 */
public class FingerprintDialog extends Dialog {
    private final Button cancelButton;
    private final Button customButton;

    public FingerprintDialog(Context context, String message) {
        super(context);
        // requestWindowFeature has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.byj_dialog_fingerprint);
        setCancelable(false);
        ((TextView) findViewById(R.id.byj_fingerprint_message)).setText(message);
        cancelButton = (Button) findViewById(R.id.byj_fingerprint_cancel);
        customButton = (Button) findViewById(R.id.byj_fingerprint_custom);
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    /**
     * This only sets the text and listener; the button shows only after
     * setCustomLayoutVisible(true).
     */
    public void setCustomButton(String text, View.OnClickListener listener) {
        customButton.setText(text);
        customButton.setOnClickListener(listener);
    }

    public void setCustomLayoutVisible(boolean visible) {
        // GONE rather than INVISIBLE takes the button out of the layout so it leaves no empty
        // space.
        customButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
