package com.soltarel.www.utils;

/**
 * Which button of a DialogUtils dialog was pressed: true the first (confirming) one.
 */
public interface DialogListener {
    void onClick(boolean isLeftButton);
}
