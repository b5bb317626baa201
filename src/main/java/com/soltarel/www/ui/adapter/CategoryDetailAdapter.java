/*
 * Binds each subcategory of a CategoryModel into one grid cell: its icon, loaded through
 * GlideUtil, and its name.
 */
package com.soltarel.www.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnono.ugo.R;
import com.soltarel.www.bean.CategoryModel;
import com.soltarel.www.utils.GlideUtil;

/**
 * The subcategories of the chosen category: picture and name.
 */
public class CategoryDetailAdapter extends BaseQuickAdapter<CategoryModel.InfoBean, BaseViewHolder> {

    public CategoryDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryModel.InfoBean item) {
        // The icon loads into the img_goods view and the name goes into tv_category_detail_name.
        GlideUtil.into(mContext, item.getIcon(), (ImageView) helper.getView(R.id.img_goods));
        helper.setText(R.id.tv_category_detail_name, item.getName());
    }
}
