package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity: a row that says which of the
 * adapter's layouts it takes.
 */
public interface MultiItemEntity {
    int getItemType();
}
