/*
 * Binds OrderModel items to order rows. A tag fixed when the adapter is built picks the status
 * label and colour, chooses between the delete area and the money area, and sets the source icon
 * for every row. The delete area is registered as a child click, so the adapter's item-child-click
 * listener receives taps on it.
 */
package com.soltarel.www.test;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnono.ugo.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltarel.www.bean.OrderModel;
import com.soltarel.www.utils.GlideUtil;

public class OrderAdapter extends BaseQuickAdapter<OrderModel, BaseViewHolder> {
    /**
     * One value for the adapter's whole life, so all rows of one list share the same status
     * styling.
     */
    private int tag;

    public OrderAdapter(int layoutResId, int tag) {
        super(layoutResId);
        this.tag = tag;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderModel item) {
        ImageView imgGoods = (ImageView) helper.getView(R.id.img_goods);
        GlideUtil.intoDefault(mContext, item.getItem_pic(), imgGoods);
        LinearLayout llDelete = (LinearLayout) helper.getView(R.id.ll_delete);
        // The child click is registered even in branches that hide ll_delete, so gone rows simply
        // cannot be tapped.
        helper.addOnClickListener(R.id.ll_delete);
        LinearLayout llMoney = (LinearLayout) helper.getView(R.id.ll_money);
        TextView tvStatus = (TextView) helper.getView(R.id.tv_status);
        ImageView imgSource = (ImageView) helper.getView(R.id.img_source);
        // Tag 2 gives the paid label with the money area and tag 5 the expired label with the
        // delete area. Any other value, such as 0 or 4, falls to the settled label.
        if (tag == 2) {
            tvStatus.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_pay));
            tvStatus.setText("已付款");
            llDelete.setVisibility(View.GONE);
            llMoney.setVisibility(View.VISIBLE);
        } else if (tag == 5) {
            tvStatus.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_expired));
            tvStatus.setText("已失效");
            llDelete.setVisibility(View.VISIBLE);
            llMoney.setVisibility(View.GONE);
        } else {
            tvStatus.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_settlement));
            tvStatus.setText("已结算");
            llDelete.setVisibility(View.GONE);
            llMoney.setVisibility(View.VISIBLE);
        }
        // Tags above 3 (4 and 5) use the ic_top100_tmall drawable; 0 and 2 use
        // ic_taobao_rectangle.
        if (tag > 3) {
            imgSource.setBackgroundResource(R.drawable.ic_top100_tmall);
        } else {
            imgSource.setBackgroundResource(R.drawable.ic_taobao_rectangle);
        }
        // The amount label joins the end price between a fixed prefix and a currency suffix. Date
        // and commission strings are shown exactly as the model holds them.
        helper.setText(R.id.tv_title, item.getItem_title())
                .setText(R.id.tv_date, item.getCreate_at())
                .setText(R.id.tv_content, "订单金额:" + item.getItem_end_price() + "元")
                .setText(R.id.tv_estimate, item.getCommission());
    }

}
