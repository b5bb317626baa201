package com.soltarel.www.ui.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnono.ugo.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltarel.www.bean.ProductModel;
import com.bumptech.glide.Glide;
import com.soltarel.www.utils.GlideUtil;

/**
 * Grid cell adapter for ProductModel results: image, source badge, price lines and an optional
 * estimated-earnings label.
 */
public class SearchDetailAdapter extends BaseQuickAdapter<ProductModel, BaseViewHolder> {
    public SearchDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductModel item) {

        ImageView imgGoods = helper.getView(R.id.img_goods);
        // Items with a null or empty picture list show no image, not a recycled cell's last one.
        if (item.getItem_pic() != null && item.getItem_pic().size()>0) {
            GlideUtil.intoDefault(mContext, item.getItem_pic().get(0), imgGoods);
        } else {
            Glide.clear(imgGoods);
            imgGoods.setImageDrawable(null);
        }

        ImageView imgSource = helper.getView(R.id.img_source);
        // Only "天猫" and "淘宝" set a badge; any other source shows none.
        imgSource.setBackground(null);
        if (!TextUtils.isEmpty(item.getSource())){
            if (item.getSource().equals("天猫")){
                imgSource.setBackgroundResource(R.drawable.ic_top100_tmall);
            }else if (item.getSource().equals("淘宝")){
                imgSource.setBackgroundResource(R.drawable.ic_taobao_rectangle);
            }
        }

        helper.setText(R.id.tv_title_name, item.getItem_title())
            .setText(R.id.tv_desc, "领券减" + item.getCouponmoney())
            .setText(R.id.tv_shop_name, item.getSellernick())
            .setText(R.id.tv_zk_final_price, item.getItem_end_price())
            .setText(R.id.tv_sold_num, item.getItem_sale() + "人付款").addOnClickListener(R.id.tv_enter_shop);

        TextView tvEstimate = helper.getView(R.id.tv_estimate);
        // Hidden when empty, and shown again for a recycled cell's item that has one.
        if(TextUtils.isEmpty(item.getEstimate())){
            tvEstimate.setVisibility(View.GONE);
        }else{
            tvEstimate.setVisibility(View.VISIBLE);
            tvEstimate.setText("预估赚¥" + item.getEstimate());
        }
    }
}
