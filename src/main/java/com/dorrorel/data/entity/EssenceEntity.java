/*
 * Adds to Entity a recommended flag and a recommend count, filled by Gson from "hasRecommend" and
 * "recommendCount". They stay false and 0 when those keys are absent.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class EssenceEntity extends Entity{
    @SerializedName("hasRecommend")
    private boolean hasRecommend;
    @SerializedName("recommendCount")
    private int recommendCount;

    public boolean isHasRecommend() {
        return hasRecommend;
    }

    public int getRecommendCount() {
        return recommendCount;
    }
}
