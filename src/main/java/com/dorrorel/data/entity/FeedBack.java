/*
 * Holds one feedback entry as an id and name pair, built by the constructor or filled by Gson from
 * the JSON keys shown.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 意见反馈
 */
public class FeedBack {

    @SerializedName("id")
    public String feedId;

    @SerializedName("feedname")
    public String feedName;

    public FeedBack(String id, String name) {
        this.feedId = id;
        this.feedName = name;
    }

    public String getId() {
        return feedId;
    }

    public String getName() {
        return feedName;
    }

}
