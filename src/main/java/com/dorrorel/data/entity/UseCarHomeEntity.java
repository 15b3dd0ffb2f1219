/*
 * Gathers several JSON sections into one response: a restriction number and type, a label list, a
 * weather object and a car list object, each from the key in its @SerializedName. The public TYPE_
 * constants are plain ints numbered 1 through 7 for callers to compare against.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UseCarHomeEntity extends Entity {

    public static final int TYPE_WEBVIEW = 1;
    public static final int TYPE_CALCULATOR= 2;
    public static final int TYPE_CHARGING_PILE= 3;
    public static final int TYPE_CHE_ZHU_BANG= 4;
    public static final int TYPE_QI_TIAN_DA_SHENG= 5;
    public static final int TYPE_CHE_DIAN_DIAN= 6;
    public static final int TYPE_LE_CHE_BANG= 7;

    /**
     * Kept as a String, while restrictionsType is an int that setRestrictionsType can replace
     * after parsing.
     */
    @SerializedName("restrictionsNumber")
    private String restrictionsNumber;
    @SerializedName("restrictionsType")
    private int restrictionsType;

    @SerializedName("labelList")
    List<FixedPosListItem> labelList;

    public List<FixedPosListItem> getLabelList() {
        return labelList;
    }

    @SerializedName("weather")
    UseCarWeatherEntity weather;
    @SerializedName("carList")
    UseCarMyLovesEntity carList;

    public UseCarWeatherEntity getWeather() {
        return weather;
    }

    public void setWeather(UseCarWeatherEntity weather) {
        this.weather = weather;
    }

    public UseCarMyLovesEntity getCarList() {
        return carList;
    }

    public void setCarList(UseCarMyLovesEntity carList) {
        this.carList = carList;
    }

    public String getRestrictionsNumber() {
        return restrictionsNumber;
    }

    public int getRestrictionsType() {
        return restrictionsType;
    }

    public void setRestrictionsType(int restrictionsType) {
        this.restrictionsType = restrictionsType;
    }
}
