/*
 * Adds one int, read from the JSON key "pPserid", to the fields inherited from CarBrandCarSeries.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class ChildSeriesList extends CarBrandCarSeries{
    @SerializedName("pPserid")
    private int pPserid;

    public int getpPserid() {
        return pPserid;
    }

    public void setpPserid(int pPserid) {
        this.pPserid = pPserid;
    }
}
