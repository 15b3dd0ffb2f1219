/*
 * Maps one browsed car series from JSON through Gson field names, with a list of CarHistoryInfo
 * detail rows and a client-side selection flag. Only isSelected has a setter; every other field is
 * read-only after parsing.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 看过的车系(浏览历史)
 */
public class CarHistoryItem {

    /**
     * A long, so series ids beyond the int range still parse intact.
     */
    @SerializedName("seriesId")
    private long seriesId;

    @SerializedName("sname")
    private String sname;

    @SerializedName("brandIcon")
    private String brandIcon;

    @SerializedName("carImage")
    private String carImage;

    /**
     * Price and image count are held as strings, not numbers.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("imageCount")
    private String imageCount;

    /**
     * 1 我的爱车
     */
    @SerializedName("type")
    private int type;

    @SerializedName("carHistoryInfos")
    private List<CarHistoryInfo> carHistoryInfos;

    /**
     * 列表中当前选中的车系, 只在客户端使用
     */
    private transient boolean isSelected;

    public long getSeriesId() {
        return seriesId;
    }

    public String getSname() {
        return sname;
    }

    public String getBrandIcon() {
        return brandIcon;
    }

    public String getCarImage() {
        return carImage;
    }

    public String getPrice() {
        return price;
    }

    public String getImageCount() {
        return imageCount;
    }

    public int getType() {
        return type;
    }

    /**
     * Null when the reply has no carHistoryInfos key.
     */
    public List<CarHistoryInfo> getCarHistoryInfos() {
        return carHistoryInfos;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * One name-and-description row of a history entry, tagged with its own type.
     */
    public static class CarHistoryInfo {
        @SerializedName("name")
        private String name;

        @SerializedName("desc")
        private String desc;

        @SerializedName("type")
        private int type;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public int getType() {
            return type;
        }
    }
}
