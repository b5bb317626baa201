/*
 * Binds each NewdataBean row for the activity's horizontal new-article list. The short title and
 * talent name go into text views, article_banner is loaded into img_newdata with
 * GlideUtil.intoDefault, and head_img goes into img_head through GlideUtil.loadCirclePic.
 */
package com.soltarel.www.test;

import android.widget.ImageView;

import com.selnono.ugo.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltarel.www.utils.GlideUtil;

public class DarenshuonewdataAdapter extends BaseQuickAdapter<DarenshuoBean.NewdataBean, BaseViewHolder> {


    public DarenshuonewdataAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DarenshuoBean.NewdataBean item) {
        helper.setText(R.id.tv_shorttitle, item.getShorttitle())
                .setText(R.id.tv_talent_name, item.getTalent_name());
        GlideUtil.intoDefault(mContext, item.getArticle_banner(), (ImageView) helper.getView(R.id.img_newdata));
        GlideUtil.loadCirclePic(mContext,item.getHead_img(), (ImageView) helper.getView(R.id.img_head));
    }
}
