/*
 * Wraps a JSON page of car records: "list" fills carList with UseCarMyLoveEntity items and "count"
 * fills count. carList stays null when the key is absent.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UseCarMyLovesEntity extends Entity {

    public UseCarMyLovesEntity() {

    }

    public List<UseCarMyLoveEntity> getCarList() {
        return carList;
    }

    public void setCarList(List<UseCarMyLoveEntity> carList) {
        this.carList = carList;
    }
    @SerializedName("list")
    List<UseCarMyLoveEntity> carList;
    @SerializedName("count")
    int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


}
