// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library; the served versions have another API):
// an item that names its own view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
