/*
 * Gson-mapped holder for one route-map day, whose POI list is read from the JSON field "list".
 */
package com.dorrorel.activity.ui.travel.routemap.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class MapDayInfo {

    @SerializedName(value = "list")
    public List<PoiItem> poiItems;

    public List<PoiItem> getPoiItems() {
        return poiItems;
    }

}
