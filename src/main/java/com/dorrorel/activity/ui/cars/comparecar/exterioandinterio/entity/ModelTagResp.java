/*
 * Holds one tag, its id and name, read from the JSON response.
 */
package com.dorrorel.activity.ui.cars.comparecar.exterioandinterio.entity;

import com.google.gson.annotations.SerializedName;

public class ModelTagResp {
    /**
     * 标签Id
     */
    @SerializedName("modelTagId")
    private int modelTagId;
    /**
     * 标签名称
     */
    @SerializedName("modelTag")
    private String modelTag;

    public int getModelTagId() {
        return modelTagId;
    }

    public void setModelTagId(int modelTagId) {
        this.modelTagId = modelTagId;
    }

    public String getModelTag() {
        return modelTag;
    }

    public void setModelTag(String modelTag) {
        this.modelTag = modelTag;
    }
}
