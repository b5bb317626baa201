/*
 * Keeps one shared wrapper around the system clipboard service. getInstance builds it once from
 * the application context, and the other methods read the first item's text, copy plain text under
 * a label, or overwrite the clip.
 */
package com.soltarel.www.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * The system clipboard's text.
 */
public class ClipboardUtil {
    private static ClipboardUtil instance;
    private final ClipboardManager clipboard;

    private ClipboardUtil(Context context) {
        clipboard = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static ClipboardUtil getInstance(Context context) {
        // Only the first caller's context is used; later contexts are ignored.
        if (instance == null) {
            instance = new ClipboardUtil(context);
        }
        return instance;
    }

    /** The first item's text, or null when the clipboard holds none. */
    public String getClipText() {
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        return clip.getItemAt(0).getText().toString();
    }

    public void clearClip() {
        // Empties the clip by replacing it with empty plain text, so getClipText then returns an
        // empty string rather than null.
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
    }

    public void copyText(String label, String text) {
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }
}
