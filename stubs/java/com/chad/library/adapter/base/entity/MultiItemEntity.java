// A small replacement of BaseRecyclerViewAdapterHelper 2.x (MultiItemEntity), written for this project.
package com.chad.library.adapter.base.entity;

/** An item that tells a BaseMultiItemQuickAdapter which of its row types it is. */
public interface MultiItemEntity {
    int getItemType();
}
