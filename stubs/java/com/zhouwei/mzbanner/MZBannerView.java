/*
 * While started, the banner moves one page every DELAY milliseconds and jumps back at the end, so
 * with 3 pages, index 2 goes to 0. Unlike MZBannerView, it has no endless-loop paging and no
 * side-page zoom effect.
 */
package com.zhouwei.mzbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MZBannerView (no registry serves it): a pager of pages whose views its holders make
 * and fill; while started it turns a page every few seconds.
 */
public class MZBannerView<T> extends FrameLayout {
    private static final long DELAY = 3000;
    private final ViewPager pager;
    private final List<T> pages = new ArrayList<>();
    private MZHolderCreator creator;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
            }
            postDelayed(this, DELAY);
        }
    };

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The page indicator is not drawn here; the call is kept. */
    public void setIndicatorVisible(boolean visible) {
    }

    public void setPages(List<T> data, MZHolderCreator creator) {
        pages.clear();
        pages.addAll(data);
        this.creator = creator;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                MZViewHolder<T> holder = MZBannerView.this.creator.createViewHolder();
                View page = holder.createView(getContext());
                holder.onBind(getContext(), position, pages.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void start() {
        removeCallbacks(turn);
        postDelayed(turn, DELAY);
    }

    public void pause() {
        removeCallbacks(turn);
    }
}
