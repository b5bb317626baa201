/*
 * Binds each ProductModel into a product row and flips a row's collected state on request. convert
 * fills the row, and taps on the collect label are reported as child clicks; a caller answers them
 * by calling notifyData for that row. level is fixed at construction and decides whether the
 * upgrade earning is shown.
 */
package com.soltarel.www.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnono.ugo.R;
import com.soltarel.www.bean.ProductModel;
import com.soltarel.www.utils.GlideUtil;

/**
 * Rows of Taobao goods: picture, title, prices, sales, coupon, collection, and what the user earns
 * (a member of a level above 0 also sees what upgrading would earn).
 */
public class ProductAdapter extends BaseQuickAdapter<ProductModel, BaseViewHolder> {
    /**
     * Compared with 0 in convert: a level above 0 hides the upgrade line, and 0 or less shows it.
     */
    private final int level;

    public ProductAdapter(int layoutResId, int level) {
        super(layoutResId);
        this.level = level;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductModel item) {
        // Only the first picture in the list is shown. A null or empty list leaves the image view
        // as it was.
        if (item.getItem_pic() != null && !item.getItem_pic().isEmpty()) {
            GlideUtil.into(mContext, item.getItem_pic().get(0), (ImageView) helper.getView(R.id.img_pic));
        }
        TextView txtPrice = helper.getView(R.id.txt_price);
        txtPrice.setText("¥" + item.getItem_price());
        // OR-ing in the flag keeps the other paint flags, and binding a recycled row again changes
        // nothing.
        txtPrice.setPaintFlags(txtPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A collection value of "1" shows as collected, and any other value, null included, shows
        // the collect label. addOnClickListener sends taps on that label to the adapter's item
        // child click listener.
        helper.setText(R.id.txt_resource, item.getSource())
                .setText(R.id.txt_title, item.getItem_title())
                .setText(R.id.txt_end_price, item.getItem_end_price())
                .setText(R.id.txt_sale, item.getItem_sale() + "人已买")
                .setText(R.id.txt_couponmoney, item.getCouponmoney() + "元优惠券")
                .setText(R.id.txt_collection, TextUtils.equals("1", item.getCollection()) ? "已收藏" : "收藏")
                .setText(R.id.txt_estimate, "预计赚¥" + item.getTkmoney())
                .setText(R.id.txt_upgrade, "升级赚¥" + item.getUpgrade())
                .addOnClickListener(R.id.txt_collection);
        helper.getView(R.id.txt_upgrade).setVisibility(level > 0 ? View.GONE : View.VISIBLE);
    }

    /** Flips the row's collected state and redraws it. */
    public void notifyData(int position) {
        // position indexes the data list, not the adapter rows.
        ProductModel item = getData().get(position);
        // "1" becomes "0", and any other value, null included, becomes "1".
        item.setCollection(TextUtils.equals("1", item.getCollection()) ? "0" : "1");
        // Adapter rows count the headers first, so with one header, data position 2 redraws row 3.
        notifyItemChanged(position + getHeaderLayoutCount());
    }
}
