/*
 * Wraps the motorcycle list of a search response: Gson fills serieList from JSON "carsList" and
 * moreSeries from "moreSeries". Unlike the other info types here it also has setters, so callers
 * can replace the list or the flag after parsing.
 */
package com.dorrorel.activity.ui.pub.search.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 摩托车列表信息
 */

public class MotosInfo extends MultiBaseData {
    @SerializedName("moreSeries")
    private int moreSeries; //是否有更多车型
    @SerializedName("carsList")
    private List<MotoListItem> serieList;

    public MotosInfo(int type, String nextUrl) {
        super(type, nextUrl);
    }

    public int getMoreSeries() {
        return moreSeries;
    }

    @Override
    public String toString() {
        return "MotosInfo{" +
                "moreSeries=" + moreSeries +
                ", serieList=" + serieList +
                '}';
    }

    public void setMoreSeries(int moreSeries) {
        this.moreSeries = moreSeries;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object; null if
     * the key was absent and setSerieList was never called.
     */
    public List<MotoListItem> getSerieList() {
        return serieList;
    }

    public void setSerieList(List<MotoListItem> serieList) {
        this.serieList = serieList;
    }
}
