/*
 * Binds each IconModel into one cell: its name as text and its image loaded through GlideUtil.
 */
package com.soltarel.www.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnono.ugo.R;
import com.soltarel.www.bean.IconModel;
import com.soltarel.www.utils.GlideUtil;

/**
 * The home grid of other shops (JD, PDD): each entry's image and name.
 */
public class ChildAdapter extends BaseQuickAdapter<IconModel, BaseViewHolder> {

    public ChildAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IconModel item) {
        // The binding matches IconAdapter's, with the same row ids txt_name and img_icon, so both
        // adapters can share a cell layout.
        helper.setText(R.id.txt_name, item.getName());
        GlideUtil.into(mContext, item.getImage(), (ImageView) helper.getView(R.id.img_icon));
    }
}
