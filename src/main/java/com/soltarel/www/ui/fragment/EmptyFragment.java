/*
 * Shows the static fragment_empty layout and has no behaviour of its own.
 */
package com.soltarel.www.ui.fragment;

import com.selnono.ugo.R;
import com.soltarel.www.base.BaseFragment;

public class EmptyFragment extends BaseFragment {
    @Override
    protected int getLayout() {
        return R.layout.fragment_empty;
    }
}
