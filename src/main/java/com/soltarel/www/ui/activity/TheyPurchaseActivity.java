/*
 * Shows the activity_they_purchase layout with a white status bar and dark status icons placed
 * over the toolbar. initView does no setup, so the screen is only that layout.
 */
package com.soltarel.www.ui.activity;

import android.os.Bundle;

import com.selnono.ugo.R;
import com.soltarel.www.base.BaseActivity;

public class TheyPurchaseActivity extends BaseActivity{

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.colorWhite).statusBarDarkFont(true,0.2f).init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_they_purchase;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }
}
