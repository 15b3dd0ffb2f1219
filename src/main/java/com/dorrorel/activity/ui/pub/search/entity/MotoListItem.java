/*
 * Holds one motorcycle row inside MotosInfo's "carsList", filled by Gson from the keys on each
 * field. The fields are package-private rather than private, so other classes in this package can
 * read them directly as well as through the getters.
 */
package com.dorrorel.activity.ui.pub.search.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 十大摩托车之摩托车列表信息
 */
public class MotoListItem extends MultiBaseData {
    @SerializedName("carId")
    long carId;
    @SerializedName("carIcon")
    String carIcon;
    @SerializedName("carName")
    String carName;
    @SerializedName("brandName")
    String brandName;
    @SerializedName("guidePrice")
    String guidePrice;
    @SerializedName("typeName")
    String typeName;
    @SerializedName("mDisl")
    String mDisl;
    @SerializedName("mCylinder")
    String mCylinder;
    @SerializedName("mDryWeight")
    String mDryWeight;
    /**
     * Sale status as the raw int from JSON; 0 if the key is missing.
     */
    @SerializedName("saleStatus")
    int saleStatus;

    public MotoListItem(int type, String nextUrl) {
        super(type, nextUrl);
    }

    public long getCarId() {
        return carId;
    }

    public String getCarIcon() {
        return carIcon;
    }

    public String getCarName() {
        return carName;
    }

    @Override
    public String toString() {
        return "MotoListItem{" +
                "carId=" + carId +
                ", carIcon='" + carIcon + '\'' +
                ", carName='" + carName + '\'' +
                ", brandName='" + brandName + '\'' +
                ", guidePrice='" + guidePrice + '\'' +
                ", typeName='" + typeName + '\'' +
                ", mDisl='" + mDisl + '\'' +
                ", mCylinder='" + mCylinder + '\'' +
                ", mDryWeight='" + mDryWeight + '\'' +
                ", saleStatus=" + saleStatus +
                '}';
    }

    public String getBrandName() {
        return brandName;
    }

    public String getGuidePrice() {
        return guidePrice;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * Getter names keep the m prefix of the JSON keys (mDisl, mCylinder, mDryWeight) as getm...;
     * the values stay strings, so any number or unit handling is left to the caller.
     */
    public String getmDisl() {
        return mDisl;
    }

    public String getmCylinder() {
        return mCylinder;
    }

    public String getmDryWeight() {
        return mDryWeight;
    }

    public int getSaleStatus() {
        return saleStatus;
    }
}
