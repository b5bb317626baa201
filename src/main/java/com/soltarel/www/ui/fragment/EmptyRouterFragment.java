/*
 * Shows the same empty layout as EmptyFragment and holds a router string that is set and read
 * through its accessors; nothing here uses that string.
 */
package com.soltarel.www.ui.fragment;

import com.selnono.ugo.R;
import com.soltarel.www.base.BaseFragment;

public class EmptyRouterFragment extends BaseFragment {

    private String mRouter;

    public String getRouter() {
        return mRouter;
    }

    public void setRouter(String router) {
        mRouter = router;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_empty;
    }
}
