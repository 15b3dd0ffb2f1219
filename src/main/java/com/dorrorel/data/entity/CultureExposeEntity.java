/*
 * Gives its subclasses two Gson-parsed lists of URL strings, exposureUrl and clickExposureUrl,
 * which are read through getters and never set in this code.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CultureExposeEntity {
    @SerializedName("exposureUrl")
    private List<String> exposureUrl;
    @SerializedName("clickExposureUrl")
    private List<String> clickExposureUrl;

    public List<String> getExposureUrl() {
        return exposureUrl;
    }

    public List<String> getClickExposureUrl() {
        return clickExposureUrl;
    }
}
