/*
 * Builds a vertical layout of a 40dp tab row over a frame that stacks the content view and a popup
 * frame. setDropDownMenu must run once after construction to add the tabs and both views. Each tab
 * click either notifies the listener (first tab), closes the open popup, or swaps in that tab's
 * popup view. shownTab is the state that isShowing reads and closeMenu resets.
 */
package com.soltarel.www.common.widget.dropmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of menu tabs over the content: a tab opens its choices over the content, and the first tab,
 * which has none, tells its listener.
 */
public class DropDownMenu extends LinearLayout {
    private final LinearLayout tabMenu;
    private final FrameLayout container;
    private final FrameLayout popupMenu;
    private OnTabClickListener listener;
    /**
     * Index of the tab whose popup is shown, or -1 when none is.
     */
    private int shownTab = -1;

    public interface OnTabClickListener {
        void onClick();
    }

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabMenu = new LinearLayout(context);
        addView(tabMenu, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (40 * getResources().getDisplayMetrics().density)));
        container = new FrameLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        popupMenu = new FrameLayout(context);
        popupMenu.setBackgroundColor(Color.WHITE);
        // The popup is not added here; setDropDownMenu adds it after the content so it overlays
        // it.
        popupMenu.setVisibility(GONE);
    }

    public void setDropDownMenu(List<String> tabTexts, final List<View> popupViews, View contentView) {
        for (int i = 0; i < tabTexts.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.parseColor("#333333"));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tab 0 never opens a popup, but popupViews is still read by tab index, so its
                    // entries must line up with tabTexts.
                    if (index == 0) {
                        if (listener != null) {
                            listener.onClick();
                        }
                    } else if (shownTab == index) {
                        closeMenu();
                    } else {
                        shownTab = index;
                        // Removes the previous tab's view so only the chosen one shows.
                        popupMenu.removeAllViews();
                        popupMenu.addView(popupViews.get(index));
                        popupMenu.setVisibility(VISIBLE);
                    }
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row.
            tabMenu.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        container.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the content, so it draws on top of it, sized to its choices.
        container.addView(popupMenu, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public boolean isShowing() {
        return shownTab != -1;
    }

    public void closeMenu() {
        shownTab = -1;
        popupMenu.removeAllViews();
        popupMenu.setVisibility(GONE);
    }

    public void setListener(OnTabClickListener listener) {
        this.listener = listener;
    }
}
