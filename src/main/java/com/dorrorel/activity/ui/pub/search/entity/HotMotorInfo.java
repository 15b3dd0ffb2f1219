/*
 * Search-result item listing the popular models of one brand, with the brand's name and id and an
 * int "more series" value. Gson fills each field from its JSON key, and the model list comes from
 * the key carList.
 */
package com.dorrorel.activity.ui.pub.search.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotMotorInfo extends MultiBaseData {
    /**
     * brandName : 宝马3系
     * brandId : 45
     * moreSeries : 1
     */
    @SerializedName("brandName")
    String brandName;
    @SerializedName("brandId")
    int brandId;
    /**
     * Returned raw by getMoreSeries; 0 when the JSON omits it.
     */
    @SerializedName("moreSeries")
    int moreSeries;
    /**
     * The JSON key is carList, not motoList, so renaming the field is safe but changing the
     * annotation would stop the list from loading.
     */
    @SerializedName("carList")
    List<HotMotoItem> motoList;

    public HotMotorInfo(int type, String title) {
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

    public List<HotMotoItem> getMotoList() {
        return motoList;
    }

    @Override
    public String toString() {
        return "HotMotorInfo{" +
                "brandName='" + brandName + '\'' +
                ", brandId=" + brandId +
                ", moreSeries=" + moreSeries +
                ", motoList=" + motoList +
                '}';
    }
}
