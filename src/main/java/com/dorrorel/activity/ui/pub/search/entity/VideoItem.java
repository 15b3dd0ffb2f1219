/*
 * Maps each field of one video search result to the JSON key named in its Gson annotation and
 * exposes the values through getters only, since no setters are declared. It adds a debug string
 * of every field and a self-media test derived from the integer icon flag.
 */
package com.dorrorel.activity.ui.pub.search.entity;

import com.google.gson.annotations.SerializedName;

public class VideoItem {
    @SerializedName("id")
    private int id;
    @SerializedName("playbackNum")
    private String playbackNum;
    @SerializedName("putTime")
    private String putTime;
    @SerializedName("image")
    private String image;
    @SerializedName("title")
    private String title;
    @SerializedName("playUrl")
    private String playUrl;
    @SerializedName("playbackLength")
    private String playbackLength;
    @SerializedName("authorId")
    private int authorId;
    /**
     * An integer flag, not an image reference; isSelfMedia reads it, and a JSON object without
     * this key leaves it at the int default of 0.
     */
    @SerializedName("icon")
    private int icon;
    @SerializedName("mediaPortrait")
    private String mediaPortrait;
    @SerializedName("authorName")
    private String authorName;
    @SerializedName("browseCount")
    private String browseCount;
    @SerializedName("copywriter")
    private String copywriter;

    public String getBrowseCount() {
        return browseCount;
    }

    public String getCopywriter() {
        return copywriter;
    }

    public int getId() {
        return id;
    }

    public String getPlaybackNum() {
        return playbackNum;
    }

    public String getPutTime() {
        return putTime;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getPlaybackLength() {
        return playbackLength;
    }

    public int getAuthorId() {
        return authorId;
    }

    public int getIcon() {
        return icon;
    }

    public String getMediaPortrait() {
        return mediaPortrait;
    }

    public String getAuthorName() {
        return authorName;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and int fields are not, so a missing title
        // prints as title='null' while a missing id prints as id=0.
        return "VideoItem[" +
                "id=" + id +
                ", playbackNum='" + playbackNum + '\'' +
                ", putTime='" + putTime + '\'' +
                ", image='" + image + '\'' +
                ", title='" + title + '\'' +
                ", playUrl='" + playUrl + '\'' +
                ", playbackLength='" + playbackLength + '\'' +
                ", authorId=" + authorId +
                ", icon=" + icon +
                ", mediaPortrait='" + mediaPortrait + '\'' +
                ", authorName='" + authorName + '\'' +
                ", browseCount='" + browseCount + '\'' +
                ", copywriter='" + copywriter + '\'' +
                ']';
    }

    /**
     * True for any non-zero icon value, negatives included; for example icon 1 or -1 gives true,
     * and an absent icon (0) gives false.
     */
    public boolean isSelfMedia() {
        return icon != 0;
    }
}
