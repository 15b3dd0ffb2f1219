/*
 * Gson model of one popular car model: id, icon, name, brand name, model year, guide price and
 * sale status. The fields are package-private, so classes in this package can read them directly
 * as well as through the getters. toString is declared before some of the fields but prints all
 * seven.
 */
package com.dorrorel.activity.ui.pub.search.entity;

import com.google.gson.annotations.SerializedName;

public class HotMotoItem {
    /**
     * carId : 69144
     * carName : 宝马3系 2017款 320Li 豪华型
     * brandName : 宝马3系
     * carYear : 2017款
     * guidePrice : 33.45万
     */
    @SerializedName("carId")
    int carId;
    /**
     * Package-private like the other fields, so code in the same package can read it without a
     * getter.
     */
    @SerializedName("carIcon")
    String carIcon;
    @SerializedName("carName")
    String carName;

    /**
     * Field order in the output follows the list here, not the declaration order of the class.
     */
    @Override
    public String toString() {
        return "HotMotoItem{" +
                "carId=" + carId +
                ", carIcon='" + carIcon + '\'' +
                ", carName='" + carName + '\'' +
                ", brandName='" + brandName + '\'' +
                ", carYear='" + carYear + '\'' +
                ", guidePrice='" + guidePrice + '\'' +
                ", saleStatus=" + saleStatus +
                '}';
    }

    @SerializedName("brandName")
    String brandName;
    @SerializedName("carYear")
    String carYear;
    @SerializedName("guidePrice")
    String guidePrice;
    /**
     * Kept as the raw int from the JSON key; any meaning of its values is left to callers.
     */
    @SerializedName("saleStatus")
    int saleStatus;

    public int getCarId() {
        return carId;
    }

    public String getCarIcon() {
        return carIcon;
    }

    public String getCarName() {
        return carName;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCarYear() {
        return carYear;
    }

    public String getGuidePrice() {
        return guidePrice;
    }

    public int getSaleStatus() {
        return saleStatus;
    }
}
