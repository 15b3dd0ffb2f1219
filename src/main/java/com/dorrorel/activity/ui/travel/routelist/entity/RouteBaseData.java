/*
 * A route list row whose type field, set by the constructor or setType, is reported as its item
 * type so a multi-type list can pick a layout. Gson fills type, title, content and stableId from
 * the matching JSON keys.
 */
package com.dorrorel.activity.ui.travel.routelist.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class RouteBaseData implements MultiItemEntity {
    public RouteBaseData(int type, String title) {
        this.type = type;
        this.title = title;
    }

    @Override
    public int getItemType() {
        return type;
    }

    @SerializedName("type")
    private int    type;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;

    /**
     * Assigned by RouteListHelper from a running counter, so it does not depend on the row's
     * position.
     */
    @SerializedName("stableId")
    private long stableId;

    public long getStableId() {
        return stableId;
    }

    public void setStableId(long stableId) {
        this.stableId = stableId;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "MultiBaseData[" + "type=" + type + ", title='" + title + '\'' + ", content=" + content + ']';
    }
}
