/*
 * Shows each SelectModel's name as a row of a drop-down menu.
 */
package com.soltarel.www.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnono.ugo.R;
import com.soltarel.www.bean.SelectModel;

/**
 * The choices of a drop-down menu.
 */
public class DropMenuAdapter extends BaseQuickAdapter<SelectModel, BaseViewHolder> {

    public DropMenuAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectModel item) {
        // Only the name is drawn. The id stays in the data for a click handler to read from
        // getData(), as the search results menu does.
        helper.setText(R.id.txt_name, item.getName());
    }
}
