/*
 * Adapter for product rows: it fills title, description, coupon, final price, today's sales and
 * the two earnings texts from ProductModel. It shows the original price with a strike-through and
 * loads the first product picture into the image view.
 */
package com.soltarel.www.test;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnono.ugo.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltarel.www.bean.ProductModel;
import com.soltarel.www.utils.GlideUtil;

public class CategoryProductListAdapter extends BaseQuickAdapter<ProductModel, BaseViewHolder> {
    public CategoryProductListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductModel item) {
        helper.setText(R.id.tv_title_name, item.getItem_short_title())
                .setText(R.id.tv_desc, item.getItem_desc())
                .setText(R.id.tv_couponmoney, item.getCouponmoney())
                .setText(R.id.tv_itemendprice, "¥" + item.getItem_end_price())
                .setText(R.id.tv_has_sold, "今日已售" + item.getToday_sale())
                .setText(R.id.tv_upgrade, "升级赚¥" + item.getUpgrade())
                .setText(R.id.tv_estimate, "预计赚¥" + item.getEstimate());
        TextView itemPrice = helper.getView(R.id.tv_itemprice);
        itemPrice.setText("¥" + item.getItem_price());
        // ORing in the strike-through flag keeps the view's other paint flags.
        itemPrice.setPaintFlags(itemPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The product must have at least one picture; only the first is shown.
        GlideUtil.intoDefault(mContext, item.getItem_pic().get(0), (ImageView) helper.getView(R.id.img_goods));
    }
}
