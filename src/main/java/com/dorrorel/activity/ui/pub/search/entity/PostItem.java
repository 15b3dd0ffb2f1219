/*
 * Holds one forum post entry as parsed by Gson, read through getters only. Several getter names
 * differ from the JSON keys: "id" is stored as tid and read by getTid, and "putTime" is read by
 * getLastPost.
 */
package com.dorrorel.activity.ui.pub.search.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 帖子条目
 */

public class PostItem {
    @SerializedName("digestFlag")
    private int digestFlag;
    @SerializedName("forumName")
    private String forumName;
    @SerializedName("putTime")
    private String putTime;
    /**
     * Reply count kept as the string sent; nothing here parses it into a number.
     */
    @SerializedName("replies")
    private String replies;
    @SerializedName("id")
    private int tid;
    @SerializedName("title")
    private String title;
    /**
     * Raw int; getHasPic returns it unconverted, unlike MixItem.hasPic(), which turns the same key
     * into a boolean.
     */
    @SerializedName("hasPic")
    private int hasPic;
    @SerializedName("special")
    private int special;
    @SerializedName("browseCount")
    private String browseCount;
    @SerializedName("copywriter")
    private String copywriter;

    @Override
    public String toString() {
        return "PostItem{" +
                "digestFlag=" + digestFlag +
                ", forumName='" + forumName + '\'' +
                ", putTime='" + putTime + '\'' +
                ", replies='" + replies + '\'' +
                ", tid=" + tid +
                ", title='" + title + '\'' +
                ", hasPic=" + hasPic +
                ", browseCount='" + browseCount + '\'' +
                ", copywriter='" + copywriter + '\'' +
                '}';
    }

    public int getSpecial() {
        return special;
    }

    public String getBrowseCount() {
        return browseCount;
    }

    public String getCopywriter() {
        return copywriter;
    }

    public int getDigestFlag() {
        return digestFlag;
    }

    public String getForumName() {
        return forumName;
    }

    /**
     * Returns putTime, the value of JSON "putTime", despite the getter's name.
     */
    public String getLastPost() {
        return putTime;
    }

    public String getReplies() {
        return replies;
    }

    public int getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public int getHasPic() {
        return hasPic;
    }
}
