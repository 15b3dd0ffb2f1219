/*
 * Wraps the short-video block of a search response: "moreVideo" is kept as a raw int and "videos"
 * as a list of ShortVideoItem, with no toString override of its own.
 */
package com.dorrorel.activity.ui.pub.search.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *
 *<p>小视频
 */
public class ShortVideoInfo extends MultiBaseData {

    @SerializedName("moreVideo")
    private int moreVideo;
    @SerializedName("videos")
    private List<ShortVideoItem> videos;

    public ShortVideoInfo(int type, String nextUrl) {
        super(type, nextUrl);
    }

    public int getMoreVideo() {
        return moreVideo;
    }

    public List<ShortVideoItem> getVideos() {
        return videos;
    }

}
