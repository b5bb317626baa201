package com.soltarel.www.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The custom home layout: the toolbar's pictures and their type (1 left, centre and right images,
 * 2 left and right, 0 none), and the modules shown one after another (kind "banner" a slideshow,
 * any other kind a grid of its items, columns wide).
 */
public class HomeLayoutModel implements Serializable {
    /**
     * An int field reads as 0 when its key is missing, which is the type with no toolbar.
     */
    private int toolbar_type;
    /**
     * A missing list is null, not empty, so check it before iterating.
     */
    private List<ComponentsBean> toolbar;
    private List<Module> modules;

    public int getToolbar_type() {
        return toolbar_type;
    }

    public List<ComponentsBean> getToolbar() {
        return toolbar;
    }

    public List<Module> getModules() {
        return modules;
    }

    /**
     * Must stay Serializable, because serializing the layout also serializes every Module in its
     * list.
     */
    public static class Module implements Serializable {
        private String kind;
        /**
         * columns reads as 0 when its key is missing.
         */
        private int columns;
        private List<ComponentsBean> items;

        public String getKind() {
            return kind;
        }

        public int getColumns() {
            return columns;
        }

        public List<ComponentsBean> getItems() {
            return items;
        }
    }
}
