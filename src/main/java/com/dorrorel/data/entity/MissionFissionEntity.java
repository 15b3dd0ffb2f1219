/*
 * Holds the invite banner's image URL and target URL; Gson fills the package-private fields by
 * their serialized names.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 任务中心底部的裂变(邀请)活动: 图片和点击后打开的地址
 */
public class MissionFissionEntity {
    @SerializedName("imgUrl")
    String imgUrl;
    @SerializedName("url")
    String url;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }
}
