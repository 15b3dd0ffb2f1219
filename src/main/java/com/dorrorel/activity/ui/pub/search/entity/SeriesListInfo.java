/*
 * Wraps the series list block of a search response: JSON "serieList" fills a list of SerieListItem
 * and "moreSeries" a raw int flag, both read through getters only.
 */
package com.dorrorel.activity.ui.pub.search.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *<p> 车系
 */
public class SeriesListInfo extends MultiBaseData {

    @SerializedName("moreSeries")
    private int moreSeries; //是否有更多车型
    @SerializedName("serieList")
    private List<SerieListItem> serieList;

    /**
     * Returned as the raw int; no conversion to boolean happens here.
     */
    public int getMoreSeries() {
        return moreSeries;
    }

    public List<SerieListItem> getSerieList() {
        return serieList;
    }

    @Override
    public String toString() {
        return "SeriesListInfo{" +
                "moreSeries=" + moreSeries +
                ", serieList=" + serieList +
                '}';
    }

    public SeriesListInfo(int type, String nextUrl) {
        super(type, nextUrl);
    }
}
