/*
 * Keeps a clear icon as the right compound drawable only while the field holds text. A finished
 * touch over that icon empties the field.
 */
package com.soltarel.www.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.selnono.ugo.R;

/**
 * A text field with a clear mark at its end while it holds text; a tap on the mark empties it.
 */
public class ClearEditText extends AppCompatEditText {
    private final Drawable clearMark;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearMark = ContextCompat.getDrawable(context, R.drawable.ic_clear);
        // Bounds are set by hand because setCompoundDrawables draws with the drawable's own
        // bounds.
        clearMark.setBounds(0, 0, clearMark.getIntrinsicWidth(), clearMark.getIntrinsicHeight());
        showClearMark(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showClearMark(s.length() > 0);
            }
        });
    }

    private void showClearMark(boolean visible) {
        setCompoundDrawables(null, null, visible ? clearMark : null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable, so this check applies only while the mark shows. For
        // example, a width of 600, right padding of 20 and a 48 px mark make any release past x
        // 532 count.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - clearMark.getIntrinsicWidth()) {
            // Emptying the text fires afterTextChanged, which hides the mark; returning true keeps
            // the touch away from normal text handling.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
