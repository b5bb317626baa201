/*
 * Binds one row per ClickdataBean: name and article text go into tv_name and tv_article, and the
 * article_banner URL is loaded into img_article through GlideUtil.intoDefault. The row layout
 * passed to the constructor is expected to contain all three ids.
 */
package com.soltarel.www.test;

import android.widget.ImageView;

import com.selnono.ugo.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltarel.www.utils.GlideUtil;

public class DarenshuoArticleAdapter extends BaseQuickAdapter<DarenshuoBean.ClickdataBean, BaseViewHolder> {


    public DarenshuoArticleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DarenshuoBean.ClickdataBean item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_article, item.getArticle());
        GlideUtil.intoDefault(mContext, item.getArticle_banner(), (ImageView) helper.getView(R.id.img_article));
    }
}
