package com.lorritor.api;

import android.graphics.Bitmap;

/**
 * Receives what a flow ended with: the service's answer as JSON, and the card's two sides when the
 * flow scanned them (null otherwise).
 */
public interface OnResultListener {
    void onResult(String json, Bitmap front, Bitmap back);
}
