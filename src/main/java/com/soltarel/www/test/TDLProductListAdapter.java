/*
 * Binds product beans to recycler rows with two item types. Type 0 is a headed first-row variant
 * and type 1 is a plain row. The status given to the constructor picks which pair of layouts is
 * registered, "in progress" below 6 or "not started" from 6 up. convert fills the fields both
 * layouts share, then branches on view type and the same status threshold to fill the fields that
 * only one layout has. notifyData flips an item's collection flag and rebinds that row.
 */
package com.soltarel.www.test;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnono.ugo.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltarel.www.bean.ProductModel;
import com.soltarel.www.ui.widget.SaleProgressView;
import com.soltarel.www.utils.GlideUtil;

import java.util.List;

public class TDLProductListAdapter extends BaseMultiItemQuickAdapter<TDlProductBean, BaseViewHolder> {
    /**
     * Fixed at construction. convert tests status > 5, which splits at the same point as the
     * constructor's i < 6, so the layout and the binding code always agree.
     */
    private int status;
    public TDLProductListAdapter(List<TDlProductBean> data, int i) {
        super(data);
        //正在抢购
        this.status=i;
        // For example, status 3 registers the top and regular in-progress layouts, while status 6
        // registers the two no_start layouts.
        if (i<6) {
            addItemType(0, R.layout.rv_item_tdl_product_top);
            addItemType(1, R.layout.rv_item_tdl_produci);
        }else {
            addItemType(0, R.layout.rv_item_tdl_product_no_start_top);
            addItemType(1, R.layout.rv_item_tdl_product_no_start);
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TDlProductBean my_upward) {
        ProductModel productModel = my_upward.getProductModel();
        ImageView imgGoods = baseViewHolder.getView(R.id.img_goods);
        //商品图片
        if (productModel.getItem_pic() != null && productModel.getItem_pic().size() > 0){
            GlideUtil.intoDefault(mContext,productModel.getItem_pic().get(0),imgGoods);
        }
        TextView textViewReservePrice = baseViewHolder.getView(R.id.tv_reserve_price);
        // 原价1 + 中划线
        textViewReservePrice.setText("¥" + productModel.getItem_price());
        // OR-ing the flag keeps the view's existing paint flags while adding the strike-through.
        textViewReservePrice.setPaintFlags(textViewReservePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        TextView tv_estimate= baseViewHolder.getView(R.id.tv_estimate);

        ImageView img_source = (ImageView) baseViewHolder.getView(R.id.img_source);
        // Only these two source values set a badge; any other non-empty source sets no background
        // here.
        if (!TextUtils.isEmpty(productModel.getSource())) {
            if (productModel.getSource().equals("天猫")) {
                img_source.setBackgroundResource(R.drawable.ic_top100_tmall);
            } else if (productModel.getSource().equals("淘宝")) {
                img_source.setBackgroundResource(R.drawable.ic_taobao_rectangle);
            }
        }
        baseViewHolder.setText(R.id.tv_title_name,productModel.getItem_title())
                .setText(R.id.tv_zk_final_price, "¥"+productModel.getItem_end_price())
                .setText(R.id.tv_counponmoney, productModel.getCouponmoney()+"元券");
        // GONE is set here and VISIBLE in the else branch, so a recycled holder shows the estimate
        // of an item that has one.
        if (TextUtils.isEmpty(productModel.getEstimate())){
            tv_estimate.setVisibility(View.GONE);
        }else {
            tv_estimate.setVisibility(View.VISIBLE);
            tv_estimate.setText("预估赚"+"¥"+productModel.getEstimate());
        }

        // Item type 0 differs from type 1 only by also setting the tv_title header text.
        switch (baseViewHolder.getItemViewType()){
            case 0: {
                baseViewHolder.setText(R.id.tv_title, "好货 · 必抢");
                // Not-started layouts carry the notice text and a notify button, and
                // addOnClickListener routes taps on tv_notify to the adapter's child click
                // listener.
                if (status > 5) {
                    baseViewHolder.setText(R.id.tv_notice,  "此商品将于"+"13:00失效,预购从速");
                    baseViewHolder.addOnClickListener(R.id.tv_notify);
                } else {
                    ImageView imgCollect=(ImageView) baseViewHolder.getView(R.id.img_collect);
                    TextView tvUpgrade=(TextView)  baseViewHolder.getView(R.id.tv_upgrade);
                    SaleProgressView saleProgressView = baseViewHolder.getView(R.id.pg_sale);
                    // The bar total is fixed at 10000. item_sale must be an integer string, so
                    // "2500" shows 2500 of 10000, while a non-numeric value throws
                    // NumberFormatException.
                    saleProgressView.setTotalAndCurrentCount(10000, Integer.parseInt(productModel.getItem_sale()));
                    // "1" means collected and any other value means not collected, which matches
                    // the toggle in notifyData.
                    if (productModel.getCollection().equals("1")){
                        imgCollect.setBackgroundResource(R.drawable.ic_product_collected);
                    }else {
                        imgCollect.setBackgroundResource(R.drawable.ic_product_collect);
                    }
                    // Taps on ll_collect are reported through the adapter's child click listener.
                    baseViewHolder.setText(R.id.tv_desc, productModel.getItem_desc()).addOnClickListener(R.id.ll_collect);
                    if (TextUtils.isEmpty(productModel.getUpgrade())){
                        tvUpgrade.setVisibility(View.GONE);
                    }else {
                        tvUpgrade.setVisibility(View.VISIBLE);
                        tvUpgrade.setText("升级赚"+"¥"+productModel.getUpgrade());
                    }
                }
                break;
            }
            // Same binding as type 0 without the header title.
            case 1: {
                if (status > 5) {
                    baseViewHolder.setText(R.id.tv_notice,  "此商品将于" + "13:00失效,预购从速");
                    baseViewHolder.addOnClickListener(R.id.tv_notify);
                }else {
                    ImageView imgCollect = baseViewHolder.getView(R.id.img_collect);
                    TextView tvUpgrade = baseViewHolder.getView(R.id.tv_upgrade);
                    SaleProgressView saleProgressView = baseViewHolder.getView(R.id.pg_sale);
                    saleProgressView.setTotalAndCurrentCount(10000, Integer.parseInt(productModel.getItem_sale()));
                    if (productModel.getCollection().equals("1")) {
                        imgCollect.setBackgroundResource(R.drawable.ic_product_collected);
                    } else {
                        imgCollect.setBackgroundResource(R.drawable.ic_product_collect);
                    }
                    baseViewHolder.setText(R.id.tv_desc, productModel.getItem_desc());
                    baseViewHolder.addOnClickListener(R.id.ll_collect);
                    if (TextUtils.isEmpty(productModel.getUpgrade())) {
                        tvUpgrade.setVisibility(View.GONE);
                    } else {
                        tvUpgrade.setVisibility(View.VISIBLE);
                        tvUpgrade.setText("升级赚" + "¥" + productModel.getUpgrade());
                    }
                }
                break;
            }
        }
    }
    /**
     * Toggles the flag: "1" becomes "0", and any other value, including null, becomes "1" because
     * TextUtils.equals handles null. position indexes getData(), and notifyItemChanged makes only
     * that row run convert again with the new icon.
     */
    public void notifyData(int position){
        //切换收藏状态
        getData().get(position).getProductModel().setCollection(TextUtils.equals("1",getData().get(position).getProductModel().getCollection())?"0":"1");
        notifyItemChanged(position);
    }
}
