/*
 * Search-result item listing the popular series of one brand, with the brand's name and id, an int
 * "more series" value and a list of HotSeriesItem. Fields are package-private and filled by Gson
 * from their JSON keys. toString joins them with double dashes.
 */
package com.dorrorel.activity.ui.pub.search.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotSeriesInfo extends MultiBaseData {
    /**
     * brandName : 大众
     * brandId : 21
     * moreSeries : 5
     * series : [{"pserid":95164,"price":"5.99万","psname":"探歌","saleStatus":0}]
     */
    @SerializedName("brandName")
    String brandName;
    @SerializedName("brandId")
    int brandId;
    /**
     * Held and returned as the raw int from JSON.
     */
    @SerializedName("moreSeries")
    int moreSeries;
    @SerializedName("series")
    List<HotSeriesItem> series;

    public HotSeriesInfo(int type, String title) {
        super(type, title);
    }

    public String getBrandName() {
        return brandName;
    }

    public int getBrandId() {
        return brandId;
    }

    public int getMoreSeries() {
        return moreSeries;
    }

    public List<HotSeriesItem> getSeries() {
        return series;
    }

    /**
     * Example: brandId 21 and moreSeries 5 print as
     * "brandName--<name>--brandId--21--moreSeries--5--list--" followed by the list's own toString.
     */
    @Override
    public String toString() {
        return "brandName--"
                + this.brandName
                + "--brandId--"
                + this.brandId
                + "--moreSeries--"
                + this.moreSeries
                + "--list--"
                + this.series;
    }
}
