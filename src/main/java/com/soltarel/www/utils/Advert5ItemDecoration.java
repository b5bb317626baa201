package com.soltarel.www.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space around the items of a list: below each, and at their sides.
 */
public class Advert5ItemDecoration extends RecyclerView.ItemDecoration {
    private final int bottom;
    private final int side;

    public Advert5ItemDecoration(int bottom) {
        this(bottom, bottom);
    }

    public Advert5ItemDecoration(int bottom, int side) {
        this.bottom = bottom;
        this.side = side;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(side, 0, side, bottom);
    }
}
