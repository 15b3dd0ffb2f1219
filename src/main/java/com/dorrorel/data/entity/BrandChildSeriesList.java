/*
 * A CarSeries that also carries a parent series id, read from the JSON key pSeriesId.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class BrandChildSeriesList extends CarSeries {

    @SerializedName("pSeriesId")
    private int pSeriesId;


    public int getpSeriesId() {
        return pSeriesId;
    }
}
