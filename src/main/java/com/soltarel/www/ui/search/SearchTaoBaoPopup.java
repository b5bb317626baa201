/*
 * Shows a shadowed drop-down with three selectable rows and reports which row the user taps
 * through a ViewPositionListener. The constructor looks up each row's text and check image, starts
 * with the ll_all row highlighted, and attaches one click handler per row. Each handler first
 * reports the row index. It then gives the tapped row the settlement colour and the orange hook,
 * and resets the other two rows to the detail colour with no image, so exactly one row looks
 * selected. The selection lives only in these views and is not stored in a field.
 */
package com.soltarel.www.ui.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnono.ugo.R;
import com.lxj.xpopup.impl.PartShadowPopupView;

public class SearchTaoBaoPopup extends PartShadowPopupView {
    /**
     * Receives the tapped row index; it must be set through setmViewListener before any row is
     * tapped, because each handler calls it without a null check.
     */
    private ViewPositionListener mViewListener;

    public SearchTaoBaoPopup(@NonNull final Context context) {
        super(context);
        View view=getPopupContentView();
        TextView tvAll=view.findViewById(R.id.tv_all);
        TextView tvSaleLow=view.findViewById(R.id.tv_sale_low);
        TextView tvSaleHigh=view.findViewById(R.id.tv_sale_high);
        ImageView imgAll=view.findViewById(R.id.img_all);
        ImageView imgSaleLow=view.findViewById(R.id.img_sale_low);
        ImageView imgSaleHigh=view.findViewById(R.id.img_sale_high);
        // The first row (index 0) appears selected until a tap changes it.
        tvAll.setTextColor(ContextCompat.getColor(context, R.color.color_settlement));
        imgAll.setBackgroundResource(R.drawable.ic_orange_hook);
        view.findViewById(R.id.ll_all).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row indices are fixed: ll_all reports 0, ll_sale_low reports 1 and ll_sale_high
                // reports 2.
                mViewListener.clickPosition(0);
                tvAll.setTextColor(ContextCompat.getColor(context, R.color.color_settlement));
                imgAll.setBackgroundResource(R.drawable.ic_orange_hook);
                tvSaleHigh.setTextColor(ContextCompat.getColor(context, R.color.color_search_detail));
                tvSaleLow.setTextColor(ContextCompat.getColor(context, R.color.color_search_detail));
                // A resource id of 0 removes the background, which clears the hook image.
                imgSaleHigh.setBackgroundResource(0);
                imgSaleLow.setBackgroundResource(0);
            }
        });
        view.findViewById(R.id.ll_sale_low).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewListener.clickPosition(1);
                tvSaleLow.setTextColor(ContextCompat.getColor(context, R.color.color_settlement));
                imgSaleLow.setBackgroundResource(R.drawable.ic_orange_hook);
                tvSaleHigh.setTextColor(ContextCompat.getColor(context, R.color.color_search_detail));
                imgSaleHigh.setBackgroundResource(0);
                tvAll.setTextColor(ContextCompat.getColor(context, R.color.color_search_detail));
                imgAll.setBackgroundResource(0);
            }
        });
        view.findViewById(R.id.ll_sale_high).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewListener.clickPosition(2);
                tvSaleHigh.setTextColor(ContextCompat.getColor(context, R.color.color_settlement));
                imgSaleHigh.setBackgroundResource(R.drawable.ic_orange_hook);
                tvSaleLow.setTextColor(ContextCompat.getColor(context, R.color.color_search_detail));
                imgSaleLow.setBackgroundResource(0);
                tvAll.setTextColor(ContextCompat.getColor(context, R.color.color_search_detail));
                imgAll.setBackgroundResource(0);
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        // This layout must contain every row, text and image id that the constructor looks up.
        return R.layout.pw_search_popu;
    }

    public void setmViewListener(ViewPositionListener pictureListener) {
        mViewListener = pictureListener;
    }

    public interface ViewPositionListener {
        void clickPosition(int position);
    }
}
