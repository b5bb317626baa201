/*
 * Describes one tab, read-only once filled since it has no setters. It is Serializable together
 * with the Mode it holds, so a whole tab can be serialized at once.
 */
package com.soltarel.www.bean;

import java.io.Serializable;

/**
 * A bottom tab: its title, icons and colours, and what it opens (mode).
 */
public class NavModel implements Serializable {
    private String title;
    private String normal_icon;
    private String select_icon;
    private String normal_color;
    private String select_color;
    private int selected;
    /**
     * Must stay Serializable itself, or serializing a NavModel fails at runtime.
     */
    private Mode mode;

    public String getTitle() {
        return title;
    }

    public String getNormal_icon() {
        return normal_icon;
    }

    public String getSelect_icon() {
        return select_icon;
    }

    public String getNormal_color() {
        return normal_color;
    }

    public String getSelect_color() {
        return select_color;
    }

    public int getSelected() {
        return selected;
    }

    public Mode getMode() {
        return mode;
    }
}
