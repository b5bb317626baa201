package com.soltarel.www.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * Entry of a 6-digit SMS code, its digits spaced as in separate boxes.
 */
public class VerifyCodeView extends AppCompatEditText {
    public static final int LENGTH = 6;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(LENGTH)});
        setLetterSpacing(1f);
    }

    /** The code typed so far. */
    public String getEditContent() {
        return getText() == null ? "" : getText().toString();
    }
}
