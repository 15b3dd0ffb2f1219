/*
 * Wraps the long-video block of a search response: "moreVideo" is kept as a raw int and "videos"
 * as a list of VideoItem, using the same keys as ShortVideoInfo with a different item type.
 */
package com.dorrorel.activity.ui.pub.search.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 视频Info
 */

public class VideoInfo extends MultiBaseData {

    @SerializedName("moreVideo")
    private int moreVideo;
    @SerializedName("videos")
    private List<VideoItem> videos;

    public VideoInfo(int type, String nextUrl) {
        super(type, nextUrl);
    }

    public int getMoreVideo() {
        return moreVideo;
    }

    /**
     * Returns the stored list itself; null when the key was absent.
     */
    public List<VideoItem> getVideos() {
        return videos;
    }

    @Override
    public String toString() {
        return "VideoInfo[" +
                "moreVideo=" + moreVideo +
                ", videos=" + videos +
                ']';
    }
}
