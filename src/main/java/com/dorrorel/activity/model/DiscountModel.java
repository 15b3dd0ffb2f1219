/*
 * Carries one discount offer as Gson reads it from JSON: car, series and price data, the dealer
 * with its province and city, contact and link strings, a tag, a remaining amount and a linked
 * news item. Apart from setRemain, every member only returns the stored value.
 */
package com.dorrorel.activity.model;

import com.google.gson.annotations.SerializedName;

public class DiscountModel {

    /**
     * Each SerializedName matches its JSON key exactly; absent numeric keys leave 0 and absent
     * string keys leave null.
     */
    @SerializedName("carId")
    private int carId;
    @SerializedName("currentPrice")
    private String currentPrice;
    @SerializedName("discount")
    private String discount;
    @SerializedName("dealerId")
    private int dealerId;
    @SerializedName("dealerName")
    private String dealerName;
    @SerializedName("provinceId")
    private int provinceId;
    @SerializedName("cityId")
    private int cityId;
    @SerializedName("ext")
    private int ext;
    @SerializedName("telephone")
    private String telephone;
    @SerializedName("webLink")
    private String webLink;
    @SerializedName("link")
    private String link;
    @SerializedName("tag")
    private String tag;
    /**
     * The only field with a setter, so callers can replace the value Gson read after parsing; it
     * is a long, unlike the int ids.
     */
    @SerializedName("remain")
    private long remain;
    @SerializedName("carName")
    private String carName;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("seriesId")
    private int seriesId;
    @SerializedName("seriesName")
    private String seriesName;
    @SerializedName("title")
    private String title;
    @SerializedName("newsId")
    private int newsId;

    public boolean isExtExists() {
        // Any positive ext counts; 0, a missing key (which leaves 0) and negative values give
        // false, so ext 2 reports true while -1 reports false.
        return this.ext > 0;
    }

    public int getCarId() {
        return carId;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public int getDealerId() {
        return dealerId;
    }

    public String getDealerName() {
        return dealerName;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getWebLink() {
        return webLink;
    }

    public String getLink() {
        return link;
    }

    public String getTag() {
        return tag;
    }

    public long getRemain() {
        return remain;
    }

    public void setRemain(long remain) {
        this.remain = remain;
    }

    public String getCarName() {
        return carName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getTitle() {
        return title;
    }

    public int getNewsId() {
        return newsId;
    }
}
