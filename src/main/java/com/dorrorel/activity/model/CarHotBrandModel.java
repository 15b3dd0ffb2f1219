package com.dorrorel.activity.model;

import com.google.gson.annotations.SerializedName;

/**
 * One hot brand of SpecialOfferModel's "brandList": shown by icon and name in the brand grid and
 * opened by id.
 */
public class CarHotBrandModel {

    @SerializedName("brandId")
    private int brandId;
    @SerializedName("brandName")
    private String brandName;
    @SerializedName("brandIcon")
    private String brandIcon;

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandIcon() {
        return brandIcon;
    }
}
