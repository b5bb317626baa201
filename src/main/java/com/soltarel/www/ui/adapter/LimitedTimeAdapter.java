/*
 * Binds each LimitedTimeBean into a flash-sale row, showing its sold percentage both as text and
 * as a progress bar.
 */
package com.soltarel.www.ui.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnono.ugo.R;
import com.soltarel.www.bean.LimitedTimeBean;
import com.soltarel.www.utils.GlideUtil;

/**
 * Flash-sale rows: picture, title, prices, and the share already sold.
 */
public class LimitedTimeAdapter extends BaseQuickAdapter<LimitedTimeBean, BaseViewHolder> {

    public LimitedTimeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LimitedTimeBean item) {
        GlideUtil.into(mContext, item.getItem_pic(), (ImageView) helper.getView(R.id.img_pic));
        // Prices get a ¥ prefix. For example, with a sold percent of 40 the label reads 已抢40% and
        // the bar is set to 40, measured against the bar's maximum from the layout.
        helper.setText(R.id.txt_title, item.getItem_title())
                .setText(R.id.txt_end_price, "¥" + item.getItem_end_price())
                .setText(R.id.txt_price, "¥" + item.getItem_price())
                .setText(R.id.txt_sale, "已抢" + item.getSold_percent() + "%");
        ((ProgressBar) helper.getView(R.id.progress_sale)).setProgress(item.getSold_percent());
    }
}
