/*
 * Binds ProductModel rows for the high-commission list. Each row shows the picture, the
 * struck-through price, a source label, title, final price, coupon amount, collection label and
 * two earnings lines. An earnings line is hidden when its value is empty. The collection label is
 * registered as a child click so the activity can handle it. notifyData flips an item's collection
 * flag after the server accepts a change.
 */
package com.soltarel.www.test;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnono.ugo.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltarel.www.bean.ProductModel;
import com.soltarel.www.utils.GlideUtil;

public class HighCommissionAdapter extends BaseQuickAdapter<ProductModel, BaseViewHolder> {

    public HighCommissionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductModel item) {
        ImageView imgPic = helper.getView(R.id.img_pic);
        if (item.getItem_pic() != null && item.getItem_pic().size() > 0) {
            String pic = item.getItem_pic().get(0);
            if (pic.indexOf("http") != -1) {
                GlideUtil.into(mContext, pic, imgPic);
            } else {
                GlideUtil.into(mContext, "http:" + pic, imgPic);
            }
        }
        TextView txtPrice = helper.getView(R.id.txt_price);
        TextView txtEstimate = helper.getView(R.id.txt_estimate);
        TextView txtUpgrade = helper.getView(R.id.txt_upgrade);
        txtPrice.setText("¥" + item.getItem_price());
        //设置中划线
        txtPrice.setPaintFlags((txtPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG));
        // An empty source shows a fixed default label. A null source is not equal to "" and goes
        // to setText as it is.
        helper.setText(R.id.txt_resource, TextUtils.equals("", item.getSource()) ? "淘宝" : item.getSource());
        helper.setText(R.id.txt_title, item.getItem_title());
        helper.setText(R.id.txt_end_price, item.getItem_end_price());
        helper.setText(R.id.txt_couponmoney, item.getCouponmoney() + "优惠券");

        // Only the value "1" counts as collected; null and every other value show the uncollected
        // label.
        helper.setText(R.id.txt_collection, TextUtils.equals("1", item.getCollection()) ? "已收藏" : "收藏");
        // Lets the activity's OnItemChildClickListener receive taps on this label.
        helper.addOnClickListener(R.id.txt_collection);
        if (TextUtils.isEmpty(item.getCommission())) {
            // Rows are recycled, so the else branches show again what an earlier row hid.
            txtEstimate.setVisibility(View.GONE);
        } else {
            txtEstimate.setVisibility(View.VISIBLE);
            txtEstimate.setText("预计赚¥" + item.getCommission());
        }
        if (TextUtils.isEmpty(item.getCore_commission())) {
            txtUpgrade.setVisibility(View.GONE);
        } else {
            txtUpgrade.setVisibility(View.VISIBLE);
            txtUpgrade.setText("升级赚¥" + item.getCore_commission());
        }

    }

    /**
     * 切换指定位置商品的收藏状态并刷新该条目
     *
     * @param position
     */
    public void notifyData(int position) {
        ProductModel subjectModel = getData().get(position);
        // For example, "1" becomes "0", while "0", null or any other value becomes "1".
        subjectModel.setCollection(TextUtils.equals("1", getData().get(position).getCollection()) ? "0" : "1");
        notifyItemChanged(position);
    }
}
