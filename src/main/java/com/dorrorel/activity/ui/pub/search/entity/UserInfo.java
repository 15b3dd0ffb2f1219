package com.dorrorel.activity.ui.pub.search.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 综合搜索小视频的发布者
 */
public class UserInfo {
    @SerializedName("uid")
    private int uid;
    @SerializedName("username")
    private String username;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("vip")
    private int vip;
    @SerializedName("mediaType")
    private int mediaType;

    public int getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getVip() {
        return vip;
    }

    public int getMediaType() {
        return mediaType;
    }
}
