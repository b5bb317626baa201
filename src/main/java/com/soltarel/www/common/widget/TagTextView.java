/*
 * Shows a tag and then the content as one span-styled text, with the tag in white on a red
 * background.
 */
package com.soltarel.www.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A title led by a coloured tag, such as the shop the product comes from.
 */
public class TagTextView extends TextView {

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentAndTag(String tag, String content) {
        SpannableString text = new SpannableString(" " + tag + " " + content);
        // The span covers the leading space, the tag and the space after it. For tag "AB" the text
        // is " AB content" and the span runs from 0 to 4, so both padding spaces are coloured too.
        text.setSpan(new BackgroundColorSpan(Color.parseColor("#E5322D")), 0, tag.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(Color.WHITE), 0, tag.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }
}
