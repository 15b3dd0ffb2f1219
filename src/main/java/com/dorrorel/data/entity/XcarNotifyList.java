/*
 * One page of notifications from JSON, with pinned entries from "topList" kept apart from the
 * regular "noticeList", plus an int paging flag.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class XcarNotifyList extends Entity {
    @SerializedName("hasMore")
    int hasMore;

    @SerializedName("topList")
    private List<XcarNotify> tops;

    @SerializedName("noticeList")
    private List<XcarNotify> noticeList;

    public boolean hasMore() {
        return hasMore != 1;
    }

    public List<XcarNotify> getNoticeList() {
        return noticeList;
    }

    public List<XcarNotify> getTops() {
        return tops;
    }

}
