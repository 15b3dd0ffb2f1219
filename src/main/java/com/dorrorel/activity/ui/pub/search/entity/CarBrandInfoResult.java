/*
 * Gson result that pairs a list of CarBrandInfo, read from the JSON key brandList, with a
 * SearchChangeInfo read from changeInfo. The brand list can also be replaced in code, while
 * changeInfo can only be read.
 */
package com.dorrorel.activity.ui.pub.search.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.entity.CarBrandInfo;
import com.dorrorel.data.entity.SearchChangeInfo;

import java.util.List;

public class CarBrandInfoResult {
    @SerializedName("brandList")
    private List<CarBrandInfo> brandList;

    public void setBrandList(List<CarBrandInfo> brandList) {
        this.brandList = brandList;
    }

    public List<CarBrandInfo> getBrandList() {
        return brandList;
    }

    @SerializedName("changeInfo")
    private SearchChangeInfo changeInfo;

    public SearchChangeInfo getChangeInfo() {
        return changeInfo;
    }
}
