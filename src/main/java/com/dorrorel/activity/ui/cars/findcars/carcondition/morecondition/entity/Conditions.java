/*
 * Groups condition items under a display name and a group key, both parsed by Gson from JSON. It
 * can also carry a list of price items that is filled in through setters rather than from
 * annotated JSON keys.
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult.entity.PopPriceItem;

import java.util.List;

public class Conditions {
    @SerializedName("name")
    private String name;
    @SerializedName("group_key")
    private String group_key;
    @SerializedName("group_list")
    private List<ConditionItem> group_list;
    private List<PopPriceItem> popPriceItems;

    public String getName() {
        return name;
    }

    public String getGroup_key() {
        return group_key;
    }

    public List<ConditionItem> getGroup_list() {
        return group_list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGroup_key(String group_key) {
        this.group_key = group_key;
    }

    public void setGroup_list(List<ConditionItem> group_list) {
        this.group_list = group_list;
    }

    public List<PopPriceItem> getPopPriceItems() {
        return popPriceItems;
    }

    public void setPopPriceItems(List<PopPriceItem> popPriceItems) {
        this.popPriceItems = popPriceItems;
    }
}
