/*
 * Gives RecyclerView items spacing from one size fixed at construction, applied per child view
 * when offsets are requested.
 */
package com.soltarel.www.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HeaderItemDecoration extends RecyclerView.ItemDecoration{
    private int space;

    public HeaderItemDecoration(int space ){
        this. space = space ;
    }

    @Override
    public void getItemOffsets(Rect rect, View view , RecyclerView parent ,RecyclerView. State state ){
        // When f returns nonzero for the view, all four sides get the same space.
        if(parent. f( view ) != 0){
            rect. left = space;
            rect. right = space;
            rect.bottom = space;
            rect. top = space;
        }
        // This test runs after the first, so when both hold, top becomes space * 2 and bottom
        // keeps space.
        if(parent. g( view ) == 1){
            rect. left = space;
            rect. right = space;
            rect. top = space * 2 ;
        }
    }
}
