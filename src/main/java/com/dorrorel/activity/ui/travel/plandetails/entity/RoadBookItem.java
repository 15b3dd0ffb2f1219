package com.dorrorel.activity.ui.travel.plandetails.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One row of a road book. type picks the row kind: 1 all days (allList), 2 summary (description),
 * 3 one day (start, stop, consume and poiList); the list adapter adds a -99 header row itself.
 */
public class RoadBookItem {
    @SerializedName("type")
    private int type;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("startAddress")
    private String startAddress;
    @SerializedName("stopAddress")
    private String stopAddress;
    @SerializedName("consume")
    private String consume;
    @SerializedName("poiList")
    private List<RoadBookPoiItem> poiList;
    @SerializedName("allList")
    private List<AllRoadBookPoiItem> allList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getStopAddress() {
        return stopAddress;
    }

    public String getConsume() {
        return consume;
    }

    public List<RoadBookPoiItem> getPoiList() {
        return poiList;
    }

    public List<AllRoadBookPoiItem> getAllList() {
        return allList;
    }
}
