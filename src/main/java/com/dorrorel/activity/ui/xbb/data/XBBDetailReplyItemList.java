/*
 * Holds one page of replies read from JSON: the reply list and a boolean hasMore telling whether
 * another page exists.
 */
package com.dorrorel.activity.ui.xbb.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class XBBDetailReplyItemList {

    @SerializedName("hasMore")
    private boolean hasMore;
    @SerializedName("list")
    private List<XBBReplyItem> list;

    public boolean isHasMore() {
        return hasMore;
    }

    public List<XBBReplyItem> getList() {
        return list;
    }
}
