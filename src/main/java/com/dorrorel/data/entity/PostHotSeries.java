/*
 * Holds the series list that Gson fills from the "list" key and hands it out read-only through
 * getList.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostHotSeries extends Entity {
    @SerializedName("list")
    private List<SeriesInfo> list;

    public List<SeriesInfo> getList() {
        return list;
    }
}
