/*
 * Holds two string values that Gson maps to and from the JSON keys aValue and bValue.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class CalculatorPurchase {

    @SerializedName("aValue")
    public String firstValue;

    @SerializedName("bValue")
    public String secondValue;

    /**
     * Accessor names follow the JSON keys, while the backing fields are named firstValue and
     * secondValue.
     */
    public String getaValue() {
        return firstValue;
    }

    public String getbValue() {
        return secondValue;
    }

    public void setaValue(String firstValue) {
        this.firstValue = firstValue;
    }


    public void setbValue(String secondValue) {
        this.secondValue = secondValue;
    }
}
