/*
 * Response body pairing tab titles with per-day map data. The presenter indexes both lists with
 * the same tab index, so the two lists must line up.
 */
package com.dorrorel.activity.ui.travel.routemap.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RouteMapResp {
    @SerializedName("tabName")
    private List<String> tabName;
    @SerializedName("data")
    private List<MapDayInfo> mapDayInfo;

    public List<MapDayInfo> getMapDayInfo() {
        return mapDayInfo;
    }


    public List<String> getTabName() {
        return tabName;
    }

}
