/*
 * Gson-mapped, read-only record of a price cut on one car series. It holds the series id, name and
 * image, a car price with its cut amount, a linked news item (id, title, link) and a separate web
 * link. It has only getters.
 */
package com.dorrorel.activity.model;

import com.google.gson.annotations.SerializedName;

public class CarPriceOffModel {
    @SerializedName("seriesId")
    private int seriesId;
    @SerializedName("seriesName")
    private String seriesName;
    /**
     * The JSON key seriesImage fills imageUrl.
     */
    @SerializedName("seriesImage")
    private String imageUrl;
    @SerializedName("carPrice")
    private float carPrice;
    /**
     * The JSON key cheapRange fills priceOff, read as a float like carPrice.
     */
    @SerializedName("cheapRange")
    private float priceOff;
    @SerializedName("newsId")
    private int newsId;
    @SerializedName("newsTitle")
    private String newsTitle;
    @SerializedName("newsLink")
    private String newsLink;

    /**
     * Kept separate from newsLink. Both are passed through unchanged as strings.
     */
    @SerializedName("webLink")
    private String webLink;

    public int getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public float getCarPrice() {
        return carPrice;
    }

    public float getPriceOff() {
        return priceOff;
    }

    public int getNewsId() {
        return newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsLink() {
        return newsLink;
    }

    public String getWebLink() {
        return webLink;
    }
}
