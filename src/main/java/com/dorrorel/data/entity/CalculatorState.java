/*
 * Holds two int flags from JSON. isState is exposed raw through getState and setState. isDate
 * reads as true only when it equals 1, and it starts at 1, so it stays true when the key is
 * missing.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class CalculatorState extends Entity {
    @SerializedName("isState")
    private int isState;

    @SerializedName("isDate")
    private int isDate = 1;

    public int getState() {
        return isState;
    }

    public boolean isDate() {
        return isDate == 1;
    }

    public void setState(int isState) {
        this.isState = isState;
    }

}
