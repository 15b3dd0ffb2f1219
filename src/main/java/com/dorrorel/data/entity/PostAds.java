/*
 * Extends TopPost with an ad id read from the JSON key "id".
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class PostAds extends TopPost {
    @SerializedName("id")
    private int adsId;

    public int getAdsId() {
        return adsId;
    }
}
