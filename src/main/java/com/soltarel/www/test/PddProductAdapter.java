/*
 * Binds PddListModel items to product cards. Each card shows a rounded image, the original price
 * struck through, the end price, the sales count, the coupon amount and the collect label. The
 * estimate and upgrade lines appear only when their values are non-empty. Taps on the collect
 * label are reported as child clicks, and notifyData flips that item's collection flag and redraws
 * just its row.
 */
package com.soltarel.www.test;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnono.ugo.R;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltarel.www.bean.PddListModel;
import com.soltarel.www.utils.GlideUtil;

public class PddProductAdapter extends BaseQuickAdapter<PddListModel, BaseViewHolder> {
    public PddProductAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PddListModel item) {
        ImageView imgPic = (ImageView) helper.getView(R.id.img_pic);
        // The 4dp corner radius is converted to pixels for the current screen density.
        GlideUtil.loadRoundImage(mContext, item.getThumb_url(), SizeUtils.dp2px(4), imgPic);
        TextView txtPrice = (TextView) helper.getView(R.id.txt_price);
        TextView txtEstimate = (TextView) helper.getView(R.id.txt_estimate);
        TextView txtUpgrade = (TextView) helper.getView(R.id.txt_upgrade);
        txtPrice.setText("¥" + item.getPrice());
        // OR keeps the view's existing paint flags. Setting the strike flag again on a recycled
        // view changes nothing.
        txtPrice.setPaintFlags(txtPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.txt_resource, item.getSource())
                .setText(R.id.txt_title, item.getGoods_name())
                .setText(R.id.txt_end_price, item.getItem_end_price())
                .setText(R.id.txt_sale, item.getSold_quantity() + "人已买")
                .setText(R.id.txt_collection, TextUtils.equals("1", item.getCollection()) ? "已收藏" : "收藏")
                .setText(R.id.txt_couponmoney, item.getCoupon_discount() + "元优惠券")
                .addOnClickListener(R.id.txt_collection);
        // TextUtils.isEmpty is true for both null and "", so either hides the line. The else
        // branch makes it visible again on recycled views.
        if (TextUtils.isEmpty(item.getEstimate())) {
            txtEstimate.setVisibility(View.GONE);
        } else {
            txtEstimate.setVisibility(View.VISIBLE);
            txtEstimate.setText("预计赚¥" + item.getEstimate());
        }
        if (TextUtils.isEmpty(item.getUpgrade())) {
            txtUpgrade.setVisibility(View.GONE);
        } else {
            txtUpgrade.setVisibility(View.VISIBLE);
            txtUpgrade.setText("升级赚¥" + item.getUpgrade());
        }
    }

    /**
     * position is an index into getData, so it must be in range or get throws. A "1" becomes "0",
     * and any other value, including null, becomes "1". The header count is added because adapter
     * rows include headers; with one header, data index 2 refreshes row 3.
     */
    public void notifyData(int position) {
        getData().get(position).setCollection(TextUtils.equals("1", getData().get(position).getCollection()) ? "0" : "1");

        notifyItemChanged(position + getHeaderLayoutCount());
    }
}
