/*
 * Holds one Gson-mapped recommended car, with car and series ids, names, model year, image URL,
 * sale type and guide price, exposed through read-only getters.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class ContrastRecommendItem {

    /**
     * The ids are longs and stay 0 when the key is missing from the JSON; carYear and guidePrice
     * are kept as strings exactly as sent.
     */
    @SerializedName("carId")
    public long carId;
    @SerializedName("carName")
    public String carName;
    @SerializedName("seriesName")
    public String seriesName;
    @SerializedName("carYear")
    public String carYear;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("saleType")
    public int saleType;
    @SerializedName("guidePrice")
    public String guidePrice;

    @SerializedName("seriesId")
    public long seriesId;

    public long getCarId() {
        return carId;
    }

    public String getCarName() {
        return carName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getCarYear() {
        return carYear;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getSaleType() {
        return saleType;
    }

    public String getGuidePrice() {
        return guidePrice;
    }

    public long getSeriesId() {
        return seriesId;
    }
}
