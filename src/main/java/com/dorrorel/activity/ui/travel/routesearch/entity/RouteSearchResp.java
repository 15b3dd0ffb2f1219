/*
 * Gson response holding a list of POI type strings read from the JSON key PoiType.
 */
package com.dorrorel.activity.ui.travel.routesearch.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RouteSearchResp {
    @SerializedName("PoiType")
    List<String> PoiTypeList;

    public List<String> getPoiTypeList() {
        return PoiTypeList;
    }
}
