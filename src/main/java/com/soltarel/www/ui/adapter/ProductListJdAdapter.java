/*
 * Binds each JDProductModel into a product row labelled 京东 (JD) and flips a row's collected state
 * on request. convert fills the row and hides the earning lines that the model leaves blank. Taps
 * on the collect label go out as child clicks, after which a caller can redraw that row with
 * notifyData.
 */
package com.soltarel.www.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnono.ugo.R;
import com.soltarel.www.bean.JDProductModel;
import com.soltarel.www.utils.GlideUtil;

/**
 * Rows of JD goods: picture, title, original and final price, sales, coupon and what the user earns.
 */
public class ProductListJdAdapter extends BaseQuickAdapter<JDProductModel, BaseViewHolder> {

    public ProductListJdAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JDProductModel item) {
        // Corners are rounded by 4 dp, converted to pixels for the current screen.
        GlideUtil.loadRoundImage(mContext, item.getItem_pic(), SizeUtils.dp2px(4), (ImageView) helper.getView(R.id.img_pic));
        TextView txtPrice = helper.getView(R.id.txt_price);
        txtPrice.setText("¥" + item.getItem_price());
        // OR-ing in the flag keeps the other paint flags, and binding a recycled row again changes
        // nothing.
        txtPrice.setPaintFlags(txtPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The source label is always JD. The row is collected when the value is "1", and the
        // collect label reports its taps as child clicks.
        helper.setText(R.id.txt_resource, "京东")
                .setText(R.id.txt_title, item.getItem_title())
                .setText(R.id.txt_end_price, item.getItem_end_price())
                .setText(R.id.txt_sale, item.getItem_sale() + "人已买")
                .setText(R.id.txt_collection, TextUtils.equals("1", item.getCollection()) ? "已收藏" : "收藏")
                .setText(R.id.txt_couponmoney, item.getCouponmoney() + "元优惠券")
                .addOnClickListener(R.id.txt_collection);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the line. The text is
        // still set, so a hidden line holds the prefix followed by that value.
        helper.getView(R.id.txt_estimate).setVisibility(TextUtils.isEmpty(item.getEstimate()) ? View.GONE : View.VISIBLE);
        helper.setText(R.id.txt_estimate, "预计赚¥" + item.getEstimate());
        // The same rule applies to the upgrade line: it is hidden when the upgrade value is null
        // or empty.
        helper.getView(R.id.txt_upgrade).setVisibility(TextUtils.isEmpty(item.getUpgrade()) ? View.GONE : View.VISIBLE);
        helper.setText(R.id.txt_upgrade, "升级赚¥" + item.getUpgrade());
    }

    /** Flips the row's collected state and redraws it. */
    public void notifyData(int position) {
        // position indexes the data list, not the adapter rows.
        JDProductModel item = getData().get(position);
        // "1" becomes "0", and any other value, null included, becomes "1".
        item.setCollection(TextUtils.equals("1", item.getCollection()) ? "0" : "1");
        // Headers come before the data in the adapter, so the header count is added; with one
        // header, data position 0 redraws row 1.
        notifyItemChanged(position + getHeaderLayoutCount());
    }
}
