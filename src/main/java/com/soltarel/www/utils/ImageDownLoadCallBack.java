/*
 * Callback for an image download that succeeds with a bitmap or with a title and message, or
 * fails.
 */
package com.soltarel.www.utils;

import android.graphics.Bitmap;

interface ImageDownLoadCallBack {
    void onDownLoadSuccess(Bitmap bitmap);
    void onDownLoadSuccess(String title, String message);
    void onDownLoadFailed();
}
