/*
 * Top-level Gson model for a road book detail response, with its id, title and trip text, a list
 * of road book items and a list of per-day map data. Gson fills the fields through
 * @SerializedName, and the setters let code change a parsed instance afterwards.
 */
package com.dorrorel.activity.ui.travel.plandetails.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.activity.ui.travel.routemap.entity.MapDayInfo;

import java.util.List;

public class RoadBookDetailResp {
    /**
     * A missing "rbId" key leaves the int at 0, while the missing String and List fields stay
     * null.
     */
    @SerializedName("rbId")
    private int rbId;
    @SerializedName("title")
    private String title;
    @SerializedName("tripInfo")
    private String tripInfo;
    @SerializedName("roadBookList")
    private List<RoadBookItem> roadBookList;

    @SerializedName("mapList")
    private List<MapDayInfo> mapList;

    public int getRbId() {
        return rbId;
    }

    public void setRbId(int rbId) {
        this.rbId = rbId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTripInfo() {
        return tripInfo;
    }

    public void setTripInfo(String tripInfo) {
        this.tripInfo = tripInfo;
    }

    /**
     * Hands back the stored list itself, so changes the caller makes to it also change this
     * response.
     */
    public List<RoadBookItem> getRoadBookList() {
        return roadBookList;
    }

    public void setRoadBookList(List<RoadBookItem> roadBookList) {
        this.roadBookList = roadBookList;
    }

    public List<MapDayInfo> getMapList() {
        return mapList;
    }

    /**
     * Stores the given reference as it is; later changes to that list show through getMapList.
     */
    public void setMapList(List<MapDayInfo> mapList) {
        this.mapList = mapList;
    }
}
