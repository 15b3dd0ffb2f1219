/*
 * Gson target for one date group: the year, moth, day and dateTime strings describe the group, and
 * scoreInfo holds its IntegralItem entries.
 */
package com.dorrorel.comp.club.details.clubintegral.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MonthIntegralItem {
    @SerializedName("year")
    private String year;
    /**
     * The field mirrors the JSON key "moth" exactly, so changing the annotation string would leave
     * the value unfilled.
     */
    @SerializedName("moth")
    private String moth;
    @SerializedName("day")
    private String day;
    @SerializedName("dateTime")
    private String dateTime;
    @SerializedName("scoreInfo")
    private List<IntegralItem> scoreInfo;

    public String getYear() {
        return year;
    }

    public String getMoth() {
        return moth;
    }

    public String getDay() {
        return day;
    }

    public String getDateTime() {
        return dateTime;
    }

    public List<IntegralItem> getScoreInfo() {
        return scoreInfo;
    }
}
