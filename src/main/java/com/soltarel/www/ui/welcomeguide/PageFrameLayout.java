/*
 * Builds, in code, a full-size ViewPager with a bottom-centred row of dot images laid over it.
 * Each setUp method turns a list of pictures, either remote strings or app resources, into
 * argument bundles. show then adds to each bundle its index, layout id, page count and button
 * flag, wraps it in a PageFragment, and pages the fragments through the activity's fragment
 * manager. The dot row is rebuilt on each call, and when dots are wanted, a page listener lights
 * the dot of the selected page.
 */
package com.soltarel.www.ui.welcomeguide;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The welcome guide: a pager of PageFragment pages, one per picture, with a row of dots that
 * marks the page shown. The last page leads into the app.
 */
public class PageFrameLayout extends FrameLayout {
    private final ViewPager pager;
    private final LinearLayout dots;

    public PageFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // A pager that serves fragments through FragmentPagerAdapter needs a view id, and a pager
        // made in code has none until it is given one here.
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Converts 32 dp to pixels; at density 2 the margin is 64 px.
        dotsParams.bottomMargin = (int) (32 * getResources().getDisplayMetrics().density);
        addView(dots, dotsParams);
    }

    /** Pages of the picture addresses, with the on and off dots. */
    public void setUpViewsList(List<Integer> layouts, int dotOn, int dotOff, List<String> images) {
        List<Bundle> pages = new ArrayList<>();
        for (String image : images) {
            Bundle page = new Bundle();
            // flag true goes with a string "url", while pagesOf writes false with an int "url".
            page.putBoolean("flag", true);
            page.putString("url", image);
            pages.add(page);
        }
        show(layouts, pages, dotOn, dotOff, false);
    }

    /** Pages of the app's own pictures, with the on and off dots. */
    public void setUpViewsListInt(List<Integer> layouts, int dotOn, int dotOff, List<Integer> images) {
        show(layouts, pagesOf(images), dotOn, dotOff, false);
    }

    /** Pages of the app's own pictures without dots; the last picture itself leads on. */
    public void setUpViewsListIntWithoutDot(List<Integer> layouts, List<Integer> images) {
        show(layouts, pagesOf(images), 0, 0, true);
    }

    private static List<Bundle> pagesOf(List<Integer> images) {
        List<Bundle> pages = new ArrayList<>();
        for (Integer image : images) {
            Bundle page = new Bundle();
            page.putBoolean("flag", false);
            page.putInt("url", image);
            pages.add(page);
        }
        return pages;
    }

    private void show(List<Integer> layouts, List<Bundle> pages, final int dotOn, final int dotOff, boolean button) {
        final List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < pages.size(); i++) {
            Bundle page = pages.get(i);
            page.putInt("index", i);
            // layouts must hold at least as many entries as there are pictures, or this get
            // throws.
            page.putInt("layoutId", layouts.get(i));
            page.putInt("count", pages.size());
            // This is true only when called from setUpViewsListIntWithoutDot, and false from the
            // two setups with dots.
            page.putBoolean("button", button);
            PageFragment fragment = new PageFragment();
            fragment.setArguments(page);
            fragments.add(fragment);
        }
        // The view's context must be a FragmentActivity, or this cast throws.
        pager.setAdapter(new FragmentPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        dots.removeAllViews();
        // A dotOn of 0 means no dots: the row stays empty and no page listener is added.
        if (dotOn == 0) {
            return;
        }
        // Each dot is 8 dp square, with half its size as margin on each side. At density 2 that
        // gives 16 px dots, 16 px apart.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < fragments.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(i == 0 ? dotOn : dotOff);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = params.rightMargin = size / 2;
            dots.addView(dot, params);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < dots.getChildCount(); i++) {
                    ((ImageView) dots.getChildAt(i)).setImageResource(i == position ? dotOn : dotOff);
                }
            }
        });
    }
}
