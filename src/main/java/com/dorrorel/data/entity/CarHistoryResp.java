/*
 * Wraps the JSON array under the key list as history items. The getter and setter pass the same
 * list reference through.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarHistoryResp {
    @SerializedName("list")
    List<CarHistoryItem> CarHistorys;

    public List<CarHistoryItem> getCarHistorys() {
        return CarHistorys;
    }

    public void setCarHistorys(List<CarHistoryItem> carHistorys) {
        CarHistorys = carHistorys;
    }
}
