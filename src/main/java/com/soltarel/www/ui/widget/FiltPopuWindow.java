/*
 * Builds a popup holding a grid of categories. The Builder gathers the context, listener, column
 * count, category list and background colour, and build wraps them. createPop then makes the
 * RecyclerView and adapter and sets the popup's size and touch settings. createPop must run before
 * the popup is shown, since the constructor sets no content. A tap passes the popup and the tapped
 * category to the listener without closing the popup.
 */
package com.soltarel.www.ui.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnono.ugo.R;
import com.soltarel.www.bean.ClassfyModel;

import java.util.List;

/**
 * A drop-down grid of the home categories; a tap hands the chosen category to the listener.
 */
public class FiltPopuWindow extends PopupWindow {
    private final Builder builder;

    private FiltPopuWindow(Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    /** Fills the popup with the categories, builder.columnCount to a row. */
    public FiltPopuWindow createPop() {
        // Reads the builder's values at this moment, so setters called after build still take
        // effect if they run before createPop.
        RecyclerView grid = new RecyclerView(builder.context);
        grid.setLayoutManager(new GridLayoutManager(builder.context, builder.columnCount));
        grid.setBackgroundColor(ContextCompat.getColor(builder.context, builder.colorBg));
        BaseQuickAdapter<ClassfyModel, BaseViewHolder> adapter = new BaseQuickAdapter<ClassfyModel, BaseViewHolder>(R.layout.item_filter, builder.dataSource) {
            @Override
            protected void convert(BaseViewHolder helper, ClassfyModel item) {
                helper.setText(R.id.txt_name, item.getName());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Looks the category up in the builder's list at the tapped position; closing the
                // popup is left to the listener.
                builder.listener.onClick(FiltPopuWindow.this, builder.dataSource.get(position));
            }
        });
        grid.setAdapter(adapter);
        setContentView(grid);
        // Full width, and as tall as its rows.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        return this;
    }

    public static class Builder {
        private final Context context;
        private final OnCloseListener listener;
        /**
         * One column and a white background unless set otherwise.
         */
        private int columnCount = 1;
        private List<ClassfyModel> dataSource;
        private int colorBg = R.color.colorWhite;

        public Builder(Context context, OnCloseListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setColumnCount(int columnCount) {
            this.columnCount = columnCount;
            return this;
        }

        public Builder setDataSource(List<ClassfyModel> dataSource) {
            this.dataSource = dataSource;
            return this;
        }

        public Builder setColorBg(@ColorRes int colorBg) {
            this.colorBg = colorBg;
            return this;
        }

        public FiltPopuWindow build() {
            return new FiltPopuWindow(this);
        }

        public interface OnCloseListener {
            void onClick(FiltPopuWindow popuWindow, ClassfyModel classfyModel);
        }
    }
}
