/*
 * Holds a page of XbbItemInfo items from the "lists" key for the duplicate-removal helper.
 * isOriginalFinal reflects the server's hasMore, where 0 means no more pages.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.List;

public class HomePageXBBList extends Entity implements RemoveDuplicateItemsHelper<XbbItemInfo> {

    @SerializedName(value = "hasMore") private int hasMore;

    @SerializedName(value = "lists") private List<XbbItemInfo> list;

    /**
     * Starts false and changes only through setFinal; it is independent of hasMore.
     */
    private boolean isFinal;

    @Override
    public boolean isFinal() {
        return isFinal;    // 全部加载完成标识
    }

    @Override
    public boolean isOriginalFinal() {
        return hasMore == 0;    // 原始全部加载完成标识
    }

    @Override
    public void setFinal(boolean aFinal) {
        isFinal = aFinal;
    }

    @Override
    public List<XbbItemInfo> getItems() {
        return list;
    }
}
