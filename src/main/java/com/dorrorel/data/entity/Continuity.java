/*
 * Holds one Gson-mapped entry with a state, reward, title, day, type and color, each read from the
 * JSON key of the same name.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class Continuity {

    @SerializedName("state")
    public int state;

    @SerializedName("reward")
    public String reward;

    @SerializedName("title")
    public String title;

    @SerializedName("day")
    public int day;

    @SerializedName("type")
    public int type;

    @SerializedName("color")
    public int color;

    public Continuity() {
    }

    public int getState() {
        return state;
    }

    public String getReward() {
        return reward;
    }

    public String getTitle() {
        return title;
    }

    public int getDay() {
        return day;
    }

    public int getType() {
        return type;
    }

    public int getColor() {
        return color;
    }

    /**
     * State is the only field with a setter, so it is the value callers change after parsing; the
     * others are set by Gson or by direct field access.
     */
    public void setState(int state) {
        this.state = state;
    }
}
