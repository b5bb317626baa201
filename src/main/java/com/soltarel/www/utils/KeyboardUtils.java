/*
 * Keyboard helpers: one hides the soft keyboard when a touch lands outside the given EditText, the
 * other rejects clicks that come within 500 ms of the last accepted one.
 */
package com.soltarel.www.utils;

import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * @desc 键盘的输入工具
 */
public class KeyboardUtils {
  /**
   * Static, so one timestamp is shared by every caller of isFastDoubleClick.
   */
  private static long mExitTime;

  /**
   * 点击空白区域隐藏软键盘
   */
  public static void clickBlankArea2HideSoftInput(View v, MotionEvent event, Context ct) {
    try {
      if (v != null && v instanceof EditText) {
        int[] l = {0, 0};
        v.getLocationInWindow(l);
        int left = l[0],
                top = l[1],
                bottom = top + v.getHeight(),
                right = left + v.getWidth();
        // A touch on the field's edge counts as inside, because the comparisons are strict.
        if (event.getRawX() < left || event.getRawX() > right
                || event.getRawY() < top || event.getRawY() > bottom) {
          // 点击的是输入框以外的区域，隐藏软键盘
          IBinder token = v.getWindowToken();
          InputMethodManager inputMethodManager = (InputMethodManager) ct.getSystemService(Context.INPUT_METHOD_SERVICE);
          inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
      }
    } catch (Exception e) {
      // Failures are printed and swallowed, so the caller's touch handling carries on.
      e.printStackTrace();
    }

  }


  public static boolean isFastDoubleClick() {
    // With mExitTime 1000, a click at 1300 returns true and leaves mExitTime unchanged, so a click
    // at 1600 returns false.
    if (System.currentTimeMillis() - mExitTime > 500) {
      mExitTime = System.currentTimeMillis();
      return false;
    }
    return true;

  }


  }
