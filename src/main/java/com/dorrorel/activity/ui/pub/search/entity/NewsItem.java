/*
 * Holds one news-flash entry parsed by Gson, with JSON "putTime" stored as publishTime and read
 * through getPublishTime. It has no base class, so type here is its own field, not one inherited
 * from MultiBaseData.
 */
package com.dorrorel.activity.ui.pub.search.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 快讯条目
 */

public class NewsItem {
    @SerializedName("id")
    private int id;
    @SerializedName("putTime")
    private String publishTime;
    @SerializedName("image")
    private String image;
    @SerializedName("title")
    private String title;
    @SerializedName("label")
    private String label;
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
     * Raw int read only through getIsMedia; it plays no part in isSelfMedia.
     */
    @SerializedName("isMedia")
    private int isMedia;  //判断是否为自媒体的帖子
    /**
     * Defaults to 0 when the key is missing, which makes isSelfMedia false.
     */
    @SerializedName("type")
    private int type;

    /**
     * Looks at type alone: true only when type equals 17. This differs from MixItem.isSelfMedia,
     * which also returns true when its isMedia flag is set.
     */
    public boolean isSelfMedia() {
        return type == 17;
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

    public int getAuthorId() {
        return authorId;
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

    public String getWebLink() {
        return webLink;
    }

    public int getIsMedia() {
        return isMedia;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "NewsItem{" +
                "id=" + id +
                ", publishTime='" + publishTime + '\'' +
                ", image='" + image + '\'' +
                ", title='" + title + '\'' +
                ", label='" + label + '\'' +
                ", authorId=" + authorId +
                ", authorName='" + authorName + '\'' +
                ", mediaPortrait='" + mediaPortrait + '\'' +
                ", icon=" + icon +
                ", webLink='" + webLink + '\'' +
                ", isMedia=" + isMedia +
                ", type=" + type +
                '}';
    }
}
