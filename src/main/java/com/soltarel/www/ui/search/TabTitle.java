package com.soltarel.www.ui.search;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A tab of the result pages, by its title.
 */
public class TabTitle implements CustomTabEntity {
    /**
     * Fixed at construction; the tab shows it as given.
     */
    private final String title;

    public TabTitle(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }
}
