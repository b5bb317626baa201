/*
 * Shows the static fragment_category_detail layout and has no logic of its own.
 */
package com.soltarel.www.ui.fragment;

import com.selnono.ugo.R;
import com.soltarel.www.base.BaseFragment;

public class CategoryDetailFragment extends BaseFragment {
    @Override
    protected int getLayout() {
        return R.layout.fragment_category_detail;
    }
}
