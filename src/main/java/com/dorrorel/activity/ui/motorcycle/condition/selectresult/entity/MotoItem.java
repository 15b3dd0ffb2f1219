/*
 * Gson-mapped motorcycle row for the condition result list. It holds an id, a name, an icon URI,
 * guide price text, a sale type that colors the price, and a dealer count.
 */
package com.dorrorel.activity.ui.motorcycle.condition.selectresult.entity;

import com.google.gson.annotations.SerializedName;

public class MotoItem {
    @SerializedName("carId")
    private int carId;
    @SerializedName("carName")
    private String carName;
    @SerializedName("carIcon")
    private String carIcon;
    @SerializedName("guidePrice")
    private String guidePrice;
    @SerializedName("saleType")
    private int saleType;
    /**
     * Stays 0 when the JSON omits it, and the adapter then hides the dealer line.
     */
    @SerializedName("dealerNum")
    private int dealerNum;

    public int getCarId() {
        return carId;
    }

    public String getCarName() {
        return carName;
    }

    public String getCarIcon() {
        return carIcon;
    }

    public String getGuidePrice() {
        return guidePrice;
    }

    public int getSaleType() {
        return saleType;
    }

    public int getDealerNum() {
        return dealerNum;
    }
}
