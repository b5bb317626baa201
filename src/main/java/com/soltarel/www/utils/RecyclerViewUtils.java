package com.soltarel.www.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Lists of the screens: their layout, and a page of results handed to their adapter.
 */
public class RecyclerViewUtils {

    public static void initLinerLayoutRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /** A list, its items the given space (dp) apart. */
    public static void initLinerLayoutRecyclerView(RecyclerView recyclerView, Context context, int spaceDp) {
        initLinerLayoutRecyclerView(recyclerView, context, spaceDp, 1);
    }

    /** A grid of the given columns (1: a list), its items the given space (dp) apart. */
    public static void initLinerLayoutRecyclerView(RecyclerView recyclerView, Context context, int spaceDp, int columns) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, columns));
        final int space = (int) (spaceDp * context.getResources().getDisplayMetrics().density);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(space / 2, space / 2, space / 2, space / 2);
            }
        });
    }

    /** A list under a header row. */
    public static void initHeaderRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * A refresh replaces the list and ends the pull; a further page is added, and an empty one
     * ends the loading of more.
     */
    public static void handleAdapter(BaseQuickAdapter adapter, SmartRefreshLayout refreshLayout, List list, boolean isRefresh) {
        handleNormalAdapter(adapter, list, isRefresh);
        if (isRefresh) {
            refreshLayout.finishRefresh();
        }
    }

    /** As handleAdapter, for a list without pull to refresh. */
    @SuppressWarnings("unchecked")
    public static void handleNormalAdapter(BaseQuickAdapter adapter, List list, boolean isRefresh) {
        if (isRefresh) {
            adapter.setNewData(list);
        } else if (list == null || list.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(list);
            adapter.loadMoreComplete();
        }
    }

    /** A page that failed to load is asked for again the next time the list's end shows. */
    public static void handError(BaseQuickAdapter adapter, boolean isRefresh) {
        if (!isRefresh) {
            adapter.loadMoreFail();
        }
    }
}
