/*
 * A drop-down panel with a partial shadow, filled from dg_order_all, which NewOrderFragment
 * anchors under its title row. A tap on tv_pdd_order shows a short toast with fixed text.
 */
package com.soltarel.www.test;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.selnono.ugo.R;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.impl.PartShadowPopupView;

public class OrderPartPopup extends PartShadowPopupView {
    public OrderPartPopup(@NonNull Context context) {
        super(context);
        findViewById(R.id.tv_pdd_order).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort("Rerer");
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dg_order_all;
    }
}
