/*
 * Gson model for one page of the home-page feed: short-video items under lists and a numeric
 * hasMore flag, plus the shared fields from Entity.
 */
package com.dorrorel.activity.ui.user.homepage.dynamic.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.entity.Entity;
import com.dorrorel.data.entity.XbbItemInfo;

import java.util.List;

public class DynamicListResp extends Entity {

    @SerializedName("lists")
    private List<XbbItemInfo> list;
    @SerializedName("hasMore")
    private int               hasMore;

    public List<XbbItemInfo> getList() {
        return list;
    }

    public int getHasMore() {
        return hasMore;
    }

    /**
     * True only when hasMore equals 1.
     */
    public boolean isHasMore() {
        return hasMore == 1;
    }
}
