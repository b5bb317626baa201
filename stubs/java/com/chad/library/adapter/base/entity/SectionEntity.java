package com.chad.library.adapter.base.entity;

import java.io.Serializable;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's SectionEntity: a row of a sectioned list, either
 * a section's header (its text) or an item (t).
 */
public abstract class SectionEntity<T> implements Serializable {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.t = t;
    }
}
