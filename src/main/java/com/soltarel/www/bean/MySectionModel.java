package com.soltarel.www.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the sectioned category grid: a category's header, or one of its subcategories, which
 * carries its category's name as its tag.
 */
public class MySectionModel extends SectionEntity<CategoryModel.InfoBean> {

    public MySectionModel(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MySectionModel(CategoryModel.InfoBean infoBean) {
        super(infoBean);
    }

    /**
     * Call this only on an item row: a row built with the first constructor is a header row and
     * has no t to set.
     */
    public void setTag(String tag) {
        t.setTag(tag);
    }
}
