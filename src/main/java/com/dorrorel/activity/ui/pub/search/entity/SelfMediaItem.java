/*
 * Holds one self-media entry parsed by Gson and read through getters only. Two getters turn raw
 * ints into booleans: isVip checks the JSON "is_vip" value and isVideo checks type, so callers get
 * true or false rather than the raw numbers.
 */
package com.dorrorel.activity.ui.pub.search.entity;

import com.google.gson.annotations.SerializedName;

/**
 *<p> 自媒体
 */
public class SelfMediaItem {
    @SerializedName("id")
    private int id;
    /**
     * JSON "putTime" is stored under the name publishTime.
     */
    @SerializedName("putTime")
    private String publishTime;
    @SerializedName("image")
    private String image;
    @SerializedName("title")
    private String title;
    @SerializedName("label")
    private String label;
    /**
     * Also drives isVideo; 0 when the key is missing, which makes isVideo false.
     */
    @SerializedName("type")
    private int type;
    /**
     * Kept as the string sent; nothing here parses it into a duration.
     */
    @SerializedName("playbackLength")
    private String playbackLength;
    @SerializedName("authorId")
    private int authorId; //作者id
    @SerializedName("authorName")
    private String authorName; //作者昵称
    @SerializedName("mediaPortrait")
    private String mediaPortrait; //作者头像
    @SerializedName("icon")
    private int icon; //普通用户为0，威望用户为1，官方用户为2
    @SerializedName("webLink")
    private String webLink;
    /**
     * Mapped from the snake_case key "is_vip", unlike the camelCase keys around it; isVip reads
     * it.
     */
    @SerializedName("is_vip")
    private int vip;
    @SerializedName("browseCount")
    private String browseCount;
    @SerializedName("copywriter")
    private String copywriter;

    public String getWebLink() {
        return webLink;
    }

    public int getId() {
        return id;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getMediaPortrait() {
        return mediaPortrait;
    }

    public int getIcon() {
        return icon;
    }

    public int getAuthorId() {
        return authorId;
    }

    public String getBrowseCount() {
        return browseCount;
    }

    public String getCopywriter() {
        return copywriter;
    }

    public String getPlaybackLength() {
        return playbackLength;
    }

    /**
     * True only for exactly 1; 0, any other value or a missing key give false.
     */
    public boolean isVip() {
        return vip == 1;
    }

    /**
     * True only when type equals 19; for example type 17 gives false.
     */
    public boolean isVideo() {
        return type == 19;
    }

    /**
     * Prints vip as the raw int and leaves out webLink.
     */
    @Override
    public String toString() {
        return "SelfMediaItem[" +
                "id=" + id +
                ", publishTime='" + publishTime + '\'' +
                ", image='" + image + '\'' +
                ", title='" + title + '\'' +
                ", label='" + label + '\'' +
                ", type=" + type +
                ", playbackLength='" + playbackLength + '\'' +
                ", authorId=" + authorId +
                ", authorName='" + authorName + '\'' +
                ", mediaPortrait='" + mediaPortrait + '\'' +
                ", icon=" + icon +
                ", vip=" + vip +
                ", browseCount='" + browseCount + '\'' +
                ", copywriter='" + copywriter + '\'' +
                ']';
    }
}
