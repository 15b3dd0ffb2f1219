/*
 * Maps the "basic" block of a reputation detail reply: the author, the car series and model,
 * purchase facts such as price, city, dealer and time, and an average score. Most values stay as
 * the raw strings that were sent; the only derived value is the electric flag.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class ReputationDetailBasic {
    @SerializedName("rid")
    private String rid;
    @SerializedName("uid")
    private int uid;
    @SerializedName("username")
    private String userName;
    @SerializedName("avater")
    private String avater;
    /**
     * The JSON key "pserid" fills seriesId and "psname" fills seriesName, so the Java names differ
     * from the wire names.
     */
    @SerializedName("pserid")
    private int seriesId;
    @SerializedName("psname")
    private String seriesName;
    @SerializedName("typeyear")
    private String typeYear;
    /**
     * The "mname" key lands in carName.
     */
    @SerializedName("mname")
    private String carName;
    @SerializedName("saleType")
    private int saleType;
    @SerializedName("bare_price")
    private String barePrice;
    @SerializedName("buy_time")
    private String buyTime;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("buy_city")
    private String buyCity;
    /**
     * Mileage and fuel consumption are kept as strings, so no numeric parsing or unit handling
     * happens here.
     */
    @SerializedName("milage")
    private String milage;
    @SerializedName("fuel_consumption")
    private String fuelConsumption;
    /**
     * Raw code read from "electric_type"; isElectricCar() treats only 1 as electric.
     */
    @SerializedName("electric_type")
    private int electricType;
    @SerializedName("average")
    private double average;
    @SerializedName("short_comment")
    private String shortComment;
    @SerializedName("buy_dealer")
    private String buyDealer;

    public String getRid() {
        return rid;
    }

    public int getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvater() {
        return avater;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getTypeYear() {
        return typeYear;
    }

    public String getCarName() {
        return carName;
    }

    public int getSaleType() {
        return saleType;
    }

    public String getBarePrice() {
        return barePrice;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFuelConsumption() {
        return fuelConsumption;
    }

    public int getElectricType() {
        return electricType;
    }

    public double getAverage() {
        return average;
    }

    public String getShortComment() {
        return shortComment;
    }

    public String getBuyDealer() {
        return buyDealer;
    }

    /**
     * True only when electricType is exactly 1; 0, 2 or a missing key (int default 0) all give
     * false. ReputationItemDetail.buildItems takes such a boolean, since its entries carry no
     * electric field of their own.
     */
    public boolean isElectricCar() {
        return electricType == 1;
    }

    public String getBuyCity() {
        return buyCity;
    }

    public String getMilage() {
        return milage;
    }
}
