/*
 * Holds one calculator result read from JSON. It covers the car name and price, loan figures such
 * as down payment, monthly payment, interest and totals, the offered year and ratio options, loan
 * details, and three lists of fee rows: basic fees, compulsory insurance and commercial insurance.
 * Setters let a caller overwrite ratio, years, total insurance, price and car name after parsing.
 * A missing key leaves a scalar at 0 or "", and a list field has no initializer, so it stays null.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CalculatorResp {

    @SerializedName("desc")
    String desc = "";
    @SerializedName("displacement")
    String displacement = "";
    @SerializedName("chairCount")
    int chairCount = 0;
    @SerializedName("ratio")
    int ratio = 0;
    @SerializedName("years")
    int years = 0;
    /**
     * The Java name differs from the JSON key. Renaming the field keeps the binding, but changing
     * the annotated string breaks it.
     */
    @SerializedName("sfpaymoney_price")
    int sfMoney = 0;
    @SerializedName("paymonth_price")
    int payMonth = 0;
    @SerializedName("totalInterest")
    int totalInterest = 0;
    /**
     * The JSON key totalCost fills totalBaseCost, which getTotalBaseCost returns.
     */
    @SerializedName("totalCost")
    int totalBaseCost = 0;
    @SerializedName("totalInsurance")
    int totalInsurance = 0;
    @SerializedName("loveInsurance")
    int loveInsurance = 0;
    /**
     * Unlike the other money fields, which are ints, price is a double, so it can hold fractional
     * amounts.
     */
    @SerializedName("price")
    double price = 0;
    @SerializedName("carName")
    String carName = "";


    public void setRatio(int ratio) {
        this.ratio = ratio;
    }
    public void setYears(int years) {
        this.years = years;
    }

    public void setTotalInsurance(int totalInsurance) {
        this.totalInsurance = totalInsurance;
    }
    public void setPrice(double price) {
        this.price = price;
    }
    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getDesc() {
        return desc;
    }

    public String getDisplacement() {
        return displacement;
    }

    public int getChairCount() {
        return chairCount;
    }

    public int getRatio() {
        return ratio;
    }

    public int getYears() {
        return years;
    }

    /**
     * Returns the yearsArr field declared further down. It is null if the JSON had no yearsArr
     * key.
     */
    public ArrayList<Integer> getYearsArr() {
        return yearsArr;
    }

    public ArrayList<Integer> getRotioArr() {
        return rotioArr;
    }
    public int getSfMoney() {
        return sfMoney;
    }

    public int getPayMonth() {
        return payMonth;
    }

    public int getTotalInterest() {
        return totalInterest;
    }

    public int getTotalBaseCost() {
        return totalBaseCost;
    }

    public int getTotalInsurance() {
        return totalInsurance;
    }

    @SerializedName("yearsArr")
    ArrayList<Integer> yearsArr;
    /**
     * The field is spelled rotioArr, as is getRotioArr, but it binds to the JSON key ratioArr
     * through the annotation.
     */
    @SerializedName("ratioArr")
    ArrayList<Integer> rotioArr;
    @SerializedName("loansInfo")
    ArrayList<LoansInfo> loansInfo;
    /**
     * The JSON key basicFee fills the field baseFee, returned by getBaseFee.
     */
    @SerializedName("basicFee")
    ArrayList<CalculatorBaseFee> baseFee;
    @SerializedName("compulsoryInsurance")
    ArrayList<CalculatorBaseFee> compulsoryInsurance;
    @SerializedName("commercialInsurance")
    ArrayList<CalculatorBaseFee> commercialInsurance;

    public ArrayList<LoansInfo> getLoansInfo() {
        return loansInfo;
    }


    public ArrayList<CalculatorBaseFee> getBaseFee() {
        return baseFee;
    }

    public ArrayList<CalculatorBaseFee> getCompulsoryInsurance() {
        return compulsoryInsurance;
    }

    public ArrayList<CalculatorBaseFee> getCommercialInsurance() {
        return commercialInsurance;
    }

    public int getLoveInsurance() {
        return loveInsurance;
    }

    public double getPrice() {
        return price;
    }

    public String getCarName() {
        return carName;
    }
}
