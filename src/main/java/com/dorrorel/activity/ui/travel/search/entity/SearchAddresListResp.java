/*
 * Gson response wrapping a list of SearchLocationItem read from the JSON key addresList. The
 * getter returns null when that key is absent, since Gson leaves the field unset.
 */
package com.dorrorel.activity.ui.travel.search.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchAddresListResp {
    @SerializedName("addresList")
    private List<SearchLocationItem> locationList;

    public List<SearchLocationItem> getLocationList() {
        return locationList;
    }

    public void setLocationList(List<SearchLocationItem> locationList) {
        this.locationList = locationList;
    }
}
