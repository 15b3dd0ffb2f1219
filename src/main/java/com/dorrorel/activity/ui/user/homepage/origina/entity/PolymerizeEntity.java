/*
 * Gson model for the polymerize check; it exposes the integer isPolymerize flag as a boolean that
 * is true only when the flag equals 1.
 */
package com.dorrorel.activity.ui.user.homepage.origina.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.entity.Entity;

public class PolymerizeEntity extends Entity {

    @SerializedName("isPolymerize")
    private int isPolymerize;

    public boolean getIsPolymerize() {
        return isPolymerize == 1;
    }

}
