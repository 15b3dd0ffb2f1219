/*
 * Holds one short video entry parsed by Gson and read through getters only; author details are
 * nested in a UserInfo object rather than kept as flat fields.
 */
package com.dorrorel.activity.ui.pub.search.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 小视频
 */

public class ShortVideoItem {
    /**
     * Read through getVid, whose spelling differs in case from the JSON key "vId".
     */
    @SerializedName("vId")
    private int vId;
    @SerializedName("describe")
    private String describe;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("imgGif")
    private String imgGif;
    @SerializedName("url")
    private String url;
    @SerializedName("userInfo")
    private UserInfo userInfo;
    /**
     * Width and height are raw ints, 0 when the keys are missing, so any aspect ratio worked out
     * from them must guard against dividing by zero.
     */
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    @SerializedName("copywriter")
    private String copywriter;
    @SerializedName("browseCount")
    private String browseCount;

    public String getBrowseCount() {
        return browseCount;
    }

    public String getCopywriter() {
        return copywriter;
    }

    public int getVid() {
        return vId;
    }

    public String getDescribe() {
        return describe;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgGif() {
        return imgGif;
    }

    public String getUrl() {
        return url;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
