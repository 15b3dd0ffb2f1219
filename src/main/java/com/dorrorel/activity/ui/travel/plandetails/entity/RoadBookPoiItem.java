/*
 * Gson model for one numbered point of interest in a road book, with its name and address.
 */
package com.dorrorel.activity.ui.travel.plandetails.entity;

import com.google.gson.annotations.SerializedName;

public class RoadBookPoiItem {
    /**
     * If the JSON has no "number" key the int stays at 0.
     */
    @SerializedName("number")
    private int number;
    @SerializedName("poiName")
    private String poiName;
    @SerializedName("poiAddress")
    private String poiAddress;


    public int getNumber() {
        return number;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getPoiAddress() {
        return poiAddress;
    }
}
