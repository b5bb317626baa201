/*
 * UI helpers: a short toast that skips null or empty text, and a user message chosen by exception
 * type, where IOException gets the network text.
 */
package com.selnono.bcash.tool;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.IOException;

public class Utils {

    public static void showToast(Context context, String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static String getErrorMessage(Exception e) {
        if (e instanceof IOException) {
            return "网络连接失败，请检查网络后重试";
        }
        return "请求失败，请稍后重试";
    }
}
