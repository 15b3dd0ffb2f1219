/*
 * Top-level Gson response that wraps the list of condition groups found under "condition_list".
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MoreConditionResp {

    @SerializedName("condition_list")
    private List<Conditions> condition_list;

    public List<Conditions> getCondition_list() {
        return condition_list;
    }
}
