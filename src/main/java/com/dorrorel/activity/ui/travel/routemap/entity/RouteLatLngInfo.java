/*
 * Holds a latitude and longitude read from JSON as strings and converts them to double when asked.
 */
package com.dorrorel.activity.ui.travel.routemap.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class RouteLatLngInfo {
    @SerializedName("lat")
    private String lat;
    @SerializedName("lng")
    private String lng;

    public boolean isLatitude() {
        // True only when both strings are non-empty, because either getter returns 0 for an empty
        // value.
        return !TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng);
    }

    public double getLatitude() {
        // Null or empty gives 0, while non-numeric text throws NumberFormatException.
        return TextUtils.isEmpty(lat) ? 0 : Double.valueOf(lat);
    }

    public double getLongitude() {
        return TextUtils.isEmpty(lng) ? 0 : Double.valueOf(lng);
    }
}
