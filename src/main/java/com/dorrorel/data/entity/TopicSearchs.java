/*
 * Holds a page of topic search results; hasMore() is true only when the hasMore key equals 1, so
 * an absent key means false.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicSearchs extends Entity{
    @SerializedName("hasMore")
    private int hasMore;
    @SerializedName("list")
    private List<TopicSearch> list;

    public boolean hasMore() {
        return hasMore == 1;
    }

    public List<TopicSearch> getList() {
        return list;
    }
}
