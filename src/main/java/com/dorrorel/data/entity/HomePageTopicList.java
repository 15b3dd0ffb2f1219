/*
 * Holds one page of topic items parsed from "xbbList", together with a count and the server's
 * hasMore flag, for the duplicate-removal helper. isOriginalFinal reports what the server said,
 * while isFinal is a separate flag that is changed only through setFinal.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.List;

public class HomePageTopicList extends Entity implements RemoveDuplicateItemsHelper<XbbItemInfo> {

    @SerializedName(value = "hasMore")
    private int hasMore;

    @SerializedName(value = "count")
    private int count;

    @SerializedName(value = "xbbList")
    private List<XbbItemInfo> list;

    private boolean isFinal;

    public int getCount() {
        return count;
    }

    @Override
    public boolean isFinal() {
        return isFinal;
    }

    /**
     * Only a hasMore of exactly 0 means the server has no further pages; any other value, such as
     * 1, means more may follow.
     */
    @Override
    public boolean isOriginalFinal() {
        return hasMore == 0;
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
