package com.soltarel.www.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A pager whose neighbouring pages show at its sides, like a gallery.
 */
public class GalleryViewPager extends ViewPager {

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the neighbouring pages draw beyond this view's bounds.
        setClipChildren(false);
        setPageMargin((int) (12 * getResources().getDisplayMetrics().density));
        // Keeps two pages built on each side, so the side pages are ready.
        setOffscreenPageLimit(2);
    }
}
