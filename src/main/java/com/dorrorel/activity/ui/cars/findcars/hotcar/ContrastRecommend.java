/*
 * Holds car comparison recommendations parsed by Gson: lists under "netCarList", "localCarList"
 * and "carList". It also has a load-failure flag that is set only in code, through a constructor
 * or a setter.
 */
package com.dorrorel.activity.ui.cars.findcars.hotcar;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.comp.db.data.CarContrast;
import com.dorrorel.data.entity.ContrastRecommendItem;

import java.util.List;

public class ContrastRecommend {

    @SerializedName("netCarList")
    private List<CarContrast> netCarList;
    /**
     * The JSON key is "localCarList", but the field and its accessors use the name dataCarList.
     */
    @SerializedName("localCarList")
    private List<CarContrast> dataCarList;

    public List<ContrastRecommendItem> getCarList() {
        return carList;
    }

    @SerializedName("carList")
    private List<ContrastRecommendItem> carList;

    /**
     * Gson uses the no-argument constructor, so parsed instances keep false here unless the JSON
     * has an "isLoadFailure" key. The boolean constructor is for instances built in code that
     * should mark a failed load.
     */
    private boolean isLoadFailure = false;


    public ContrastRecommend() {
    }

    public ContrastRecommend(boolean mIsLoadFailure) {
        this.isLoadFailure = mIsLoadFailure;
    }


    public void setCarList(List<ContrastRecommendItem> carList) {
        this.carList = carList;
    }

    public List<CarContrast> getDataCarList() {
        return dataCarList;
    }

    public void setDataCarList(List<CarContrast> dataCarList) {
        this.dataCarList = dataCarList;
    }

    public List<CarContrast> getNetCarList() {
        return netCarList;
    }

    public void setNetCarList(List<CarContrast> netCarList) {
        this.netCarList = netCarList;
    }

    public boolean isLoadFailure() {
        return isLoadFailure;
    }

    public void setLoadFailure(boolean loadFailure) {
        isLoadFailure = loadFailure;
    }
}
