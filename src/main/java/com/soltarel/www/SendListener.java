/*
 * Declares a callback that passes on a list of CategoryModel items.
 */
package com.soltarel.www;

import com.soltarel.www.bean.CategoryModel;

import java.util.List;

public interface SendListener {
    void sendM(List<CategoryModel> list);
}
