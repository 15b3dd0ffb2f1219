/*
 * Describes one selectable search condition parsed by Gson from name, id, attribute and a nested
 * subConditions list. A local selected flag can be toggled on it.
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConditionItem {
    @SerializedName("name")
    private String name;
    @SerializedName("id")
    private int id;
    @SerializedName("attribute")
    private String attribute;
    @SerializedName("subConditions")
    private List<SubConditionItem> subConditions;

    private boolean isSelected;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }


    public String getAttribute() {
        return attribute;
    }

    public List<SubConditionItem> getSubConditions() {
        return subConditions;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
