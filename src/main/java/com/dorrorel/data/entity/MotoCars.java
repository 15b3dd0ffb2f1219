/*
 * Wraps the recommended MotoCar list, which stays null when carList is absent.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 摩托车对比页推荐的车型列表
 */
public class MotoCars {

    @SerializedName("carList")
    private List<MotoCar> carList;

    public List<MotoCar> getCarList() {
        return carList;
    }
}
