/*
 * Gson-mapped image record that adds a small-image string, pixel width and height, and a tag
 * string to ImageEntity, each readable through a getter while the fields stay public.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class XBBImageEntity extends ImageEntity{

    /**
     * "smallImage": 小图
     * "width": 宽
     * "height": 高
     * "ptag": 锁图标
     */
    @SerializedName("smallImage")
    public String smallImg;
    /**
     * Gson sets only keys present in the JSON, so absent dimensions stay 0 and absent strings stay
     * null.
     */
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;
    @SerializedName("ptag")
    public String tag;

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public String getTag() {
        return tag;
    }
}
