/*
 * Holds one sub-condition option that Gson fills from the JSON keys name, id and attribute, plus a
 * selection flag that callers can read and set.
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity;

import com.google.gson.annotations.SerializedName;

public class SubConditionItem {
    @SerializedName("name")
    public String name;
    /**
     * When the JSON has no "id" key, Gson leaves this at the int default of 0.
     */
    @SerializedName("id")
    public int id;
    @SerializedName("attribute")
    public String attribute;
    public boolean selected;//是否选中(需要时自己判断赋值)

    public String getName() {
        return name;
    }

    public String getAttribute() {
        return attribute;
    }

    public int getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
