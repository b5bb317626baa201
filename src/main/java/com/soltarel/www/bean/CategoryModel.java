package com.soltarel.www.bean;

import java.util.List;

/**
 * A top category, whether it is the one chosen, and its subcategories.
 */
public class CategoryModel {
    private String name;
    private boolean checked;
    /**
     * Null unless the answer carries it; nothing here defaults it to an empty list.
     */
    private List<InfoBean> info;

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Changes only this object's local state; no request is made.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    /** A subcategory: its name, id and picture. */
    public static class InfoBean {
        private String name;
        private String cid;
        private String icon;
        private String tag;

        public String getName() {
            return name;
        }

        public String getCid() {
            return cid;
        }

        public String getIcon() {
            return icon;
        }

        /** The name of the category it belongs to. */
        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
