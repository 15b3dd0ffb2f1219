/*
 * Gson-mapped page of condition search results, holding the total car count, a hasMore int flag
 * and the cars on this page.
 */
package com.dorrorel.activity.ui.motorcycle.condition.selectresult.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.entity.Entity;

import java.util.List;

public class MoreSelectResult extends Entity {
    @SerializedName("carsNum")
    private int carsNum;
    @SerializedName("hasMore")
    private int hasMore;
    /**
     * The JSON key carList fills motoList; when the key is absent Gson leaves the field null.
     */
    @SerializedName("carList")
    private List<MotoItem> motoList;

    public int getCarsNum() {
        return carsNum;
    }

    public int getHasMore() {
        return hasMore;
    }

    public List<MotoItem> getMotoList() {
        return motoList;
    }
}
