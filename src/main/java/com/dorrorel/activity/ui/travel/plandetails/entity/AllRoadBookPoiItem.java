/*
 * Holds one day's summary of a road book as parsed from JSON by Gson: a day title plus start, stop
 * and full address strings.
 */
package com.dorrorel.activity.ui.travel.plandetails.entity;

import com.google.gson.annotations.SerializedName;

public class AllRoadBookPoiItem {
    @SerializedName("dayTitle")
    private String dayTitle;
    @SerializedName("startAddress")
    private String startAddress;
    @SerializedName("stopAddress")
    private String stopAddress;
    @SerializedName("allAddress")
    private String allAddress;


    public String getDayTitle() {
        return dayTitle;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getStopAddress() {
        return stopAddress;
    }

    public String getAllAddress() {
        return allAddress;
    }
}
