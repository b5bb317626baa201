package com.soltarel.www.test;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.selnono.ugo.R;
import com.soltarel.www.base.BaseActivity;
import com.soltarel.www.ui.fragment.OrderFragment;

public class OrderActivity extends BaseActivity {
    @Override
    protected boolean isBackgroundLibraryEnabled() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order;
    }

    /**
     * Hosts OrderFragment in frame_container, created with the value "order" on the first
     * creation; a recreated activity gets it back from the saved state.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (savedInstanceState == null) fragmentTransaction.add(R.id.frame_container, new OrderFragment().newInstance("order"));
        fragmentTransaction.commit();

    }
}
