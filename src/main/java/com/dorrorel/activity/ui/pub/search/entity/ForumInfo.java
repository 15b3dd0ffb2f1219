/*
 * Search-result item for a group list that carries forums, a list of posts and an int "more posts"
 * value. Unlike ClubInfo, the more value is handed back raw rather than turned into a boolean, so
 * callers decide what it means.
 */
package com.dorrorel.activity.ui.pub.search.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 小组列表
 */
public class ForumInfo extends MultiBaseData {

    @SerializedName("forums")
    private List<ForumItem> forums;
    @SerializedName("posts")
    private List<PostItem> posts;
    /**
     * Returned unchanged by getMorePost; it is 0 when the JSON omits it.
     */
    @SerializedName("morePost")
    private int morePost;

    public List<ForumItem> getForums() {
        return forums;
    }

    public List<PostItem> getPosts() {
        return posts;
    }

    public int getMorePost() {
        return morePost;
    }

    public ForumInfo(int type, String title) {
        super(type, title);
    }

    @Override
    public String toString() {
        return "ForumInfo{" +
                "forums=" + forums +
                ", posts=" + posts +
                ", morePost=" + morePost +
                '}';
    }
}
