package com.soltarel.www.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnono.ugo.R;

import java.util.List;

/**
 * The home's horizontal row of quick entrances, one picture each.
 */
public class FastEntranceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FastEntranceAdapter(List<String> data) {
        // The row layout is fixed here. The list is handed straight to the base adapter as its
        // data.
        super(R.layout.item_fast_entrance, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
