/*
 * A Gson-only record for one image in SearchSeriesInfo's picture list, holding an id, URL, type,
 * index and total count. It is not Parcelable, so only JSON parsing fills it.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class SearchPicImages {
    @SerializedName("imageId")
    private int imageId;

    @SerializedName("url")
    private String url;

    @SerializedName("type")
    private int type;

    @SerializedName("imageIndex")
    private int imageIndex;

    @SerializedName("totalNum")
    private int totalNum;

    /**
     * The JSON key imageType is read into categoryId as a long, and getCategoryId is its only
     * accessor.
     */
    @SerializedName("imageType")
    private long categoryId;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getImageId() {
        return imageId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public int getImageIndex() {
        return imageIndex;
    }
}
