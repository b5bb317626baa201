/*
 * Callback carrying a row position and whether it is now checked.
 */
package com.soltarel.www.test;

public interface CheckListener {
    void check(int position, boolean isChecked);
}
