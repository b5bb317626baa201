/*
 * Binds each collected product to a row of item_my_collect: the title, the prices with a yen sign,
 * the estimated earnings, the source label and the picture.
 */
package com.soltarel.www.test;

import android.widget.ImageView;
import android.widget.TextView;

import com.selnono.ugo.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltarel.www.utils.GlideUtil;

public class MyCollectAdapter extends BaseQuickAdapter<MyCollectBean, BaseViewHolder> {
    public MyCollectAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectBean item) {
        // Each price gets ¥ in front; the source fills two views, once as it is and once with 价
        // appended.
        helper.setText(R.id.tv_title_name,item.getItem_title())
                .setText(R.id.tv_couponmoney,"¥"+item.getCouponmoney())
                .setText(R.id.tv_itemendprice,"¥"+item.getItem_end_price())
                .setText(R.id.tv_has_sold,"预估收益¥"+String.valueOf(item.getEstimate()))
                .setText(R.id.txt_resource,item.getSource())
                .setText(R.id.tv_source_price,item.getSource()+"价");

        TextView tv=helper.getView(R.id.tv_itemprice);
        tv.setText("¥"+item.getItem_price());
        // A picture value that contains http anywhere is loaded as it is. Anything else, such as a
        // protocol-relative value starting with //, gets http: put in front before loading.
        if (item.getItem_pic().indexOf("http")!=-1){
            GlideUtil.intoDefault(mContext,item.getItem_pic(),(ImageView) helper.getView(R.id.img_goods));
        }else {
            GlideUtil.intoDefault(mContext,"http:"+item.getItem_pic(),(ImageView) helper.getView(R.id.img_goods));
        }
    }
}
