package com.soltarel.www.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * The app's display typefaces, shipped in assets/fonts.
 */
public class TextFontUtils {

    public static void setTextTypeHaiPai(Context context, TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/haipai.ttf"));
    }

    public static void setTextTypeDTr(Context context, TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/dtr.ttf"));
    }
}
