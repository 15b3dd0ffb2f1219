/*
 * Gson-mapped response carrying a description string and a list of SeriesItem entries, exposed
 * only through two getters.
 */
package com.dorrorel.activity.ui.askprice.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarSeriseResp {

    @SerializedName("desc")
    private String desc;

    public List<SeriesItem> getSerieses() {
        return serieses;
    }

    public String getDesc() {
        return desc;
    }

    @SerializedName("serieses")
    private List<SeriesItem> serieses;
}
