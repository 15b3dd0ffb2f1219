/*
 * A Gson-only wrapper for one page of SearchSelfMediaEntity items, which come from the JSON key
 * list, plus a SearchChangeInfo and an int hasMore flag.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 自媒体返回Result
 * */
public class SearchSelfMediaResult {

    @SerializedName("changeInfo")
    private SearchChangeInfo changeInfo;

    @SerializedName("hasMore")
    private int hasMore;

    @SerializedName("list")
    private List<SearchSelfMediaEntity> mediaList;

    /**
     * True only when hasMore is exactly 1. A value of 0, or an absent key, gives false.
     */
    public boolean hasMore() {
        return hasMore == 1;
    }

    public List<SearchSelfMediaEntity> getSelfMediaList() {
        return mediaList;
    }

    public SearchChangeInfo getChangeInfo() {
        return changeInfo;
    }

}
