/*
 * Carries one car discount offer mapped by Gson from JSON keys named in the annotations: title,
 * image, id, count, end and current dates, and the series it covers. It has no parse method and no
 * setters, so values only come from deserialization. The nested SeriesModel holds each covered
 * series' name and id.
 */
package com.dorrorel.activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 车款折扣详情
 */
public class CarDiscountModel {

    // 标题
    @SerializedName("saleTitle")
    private String title;
    /**
     * The JSON key "subSeries" fills a list of SeriesModel entries; it stays null if the key is
     * absent.
     */
    @SerializedName("subSeries")
    private List<SeriesModel> parentSeries;

    /**
     * Declared static, so Gson can create it without an enclosing CarDiscountModel instance.
     */
    public static class SeriesModel {
        // 车系名称
        @SerializedName("serName")
        private String pSeriesName;

        public int getpSeriesId() {
            return pSeriesId;
        }

        public String getpSeriesName() {
            return pSeriesName;
        }

        // 车系Id
        @SerializedName("serId")
        private int pSeriesId;

    }


    // 截止日期
    @SerializedName("enddate")
    private String endDate;
    // 当前日期
    @SerializedName("nowdate")
    private String nowDate;

    public String getTitle() {
        return title;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getNowDate() {
        return nowDate;
    }

    /**
     * Filled from the "number" key; it stays 0 when the key is absent.
     */
    public int getNumber() {
        return number;
    }

    // 数量
    @SerializedName("number")
    private int number;

    public int getSaleId() {
        return saleId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    // 车款折扣Id
    @SerializedName("saleId")
    private int saleId;
    // 车款折扣图片
    @SerializedName("salePic")
    private String imageUrl;

    public List<SeriesModel> getParentSeries() {
        return parentSeries;
    }
}
