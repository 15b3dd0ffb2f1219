/*
 * Groups a brand's series list under the brand's name and order value, all read from JSON. The key
 * brandName fills the field name, and brandPseridModelList stays null when its key is absent.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarBrandCarGroup {

    @SerializedName("brandPseridModelList")
    private List<CarBrandCarSeries> brandPseridModelList;

    @SerializedName("brandOrder")
    private int brandOrder;

    @SerializedName("brandName")
    private String name;


    public int getBrandOrder() {
        return brandOrder;
    }


    public String getName() {
        return name;
    }

    public List<CarBrandCarSeries> getBrandPseridModelList() {
        return brandPseridModelList;
    }
}
