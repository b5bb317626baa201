/*
 * Sets item offsets for a three-column RecyclerView grid: the left inset grows with the column and
 * every row after the first gets a top gap.
 */
package com.soltarel.www;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private Context context;

    public SpaceItemDecoration(Context context, int space) {
        this.space = space;
        this.context=context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // The column is position % 3; with space 10, position 4 is column 1 and gets left 10, and
        // position 5 gets left 20.
        if (parent.getChildAdapterPosition(view) % 3 == 0) {
            outRect.left = 0;
        } else if (parent.getChildAdapterPosition(view) % 3 == 1) {
            outRect.left = space;
        } else {
            outRect.left = space*2;
        }
        //第一行以外的条目留出顶部间距
        if (parent.getChildAdapterPosition(view) >= 3) {
            outRect.top = SizeUtils.dp2px(10F);
        } else {
            outRect.top = 0;
        }
    }
}
