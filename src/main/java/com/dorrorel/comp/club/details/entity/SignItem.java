/*
 * Gson target for one sign-in day: day, sorce and status are integers, and current is read
 * straight from a JSON boolean, unlike the 0/1 integer flags in sibling classes.
 */
package com.dorrorel.comp.club.details.entity;

import com.google.gson.annotations.SerializedName;

public class SignItem {
    @SerializedName("day")
    private int day;
    @SerializedName("sorce")
    private int sorce;
    @SerializedName("status")
    private int status;
    @SerializedName("current")
    private boolean current;

    public int getDay() {
        return day;
    }

    public int getSorce() {
        return sorce;
    }

    public int getStatus() {
        return status;
    }

    public boolean isCurrent() {
        return current;
    }
}
