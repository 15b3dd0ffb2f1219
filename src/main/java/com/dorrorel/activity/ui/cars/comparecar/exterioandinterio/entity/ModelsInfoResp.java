/*
 * Top level of the compare response: the tag list, plus the per-model comparison entries whose
 * images are grouped by those tags.
 */
package com.dorrorel.activity.ui.cars.comparecar.exterioandinterio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelsInfoResp {
    /**
     * 标签列表
     */
    @SerializedName("tagList")
    private List<ModelTagResp> tagList;
    /**
     * 不同标签车型对比信息
     */
    @SerializedName("modelsInfo")
    private List<CompareExterioAndInterioResp> modelsInfo;

    public List<ModelTagResp> getTagList() {
        return tagList;
    }

    public void setTagList(List<ModelTagResp> tagList) {
        this.tagList = tagList;
    }

    public List<CompareExterioAndInterioResp> getModelsInfo() {
        return modelsInfo;
    }

    public void setModelsInfo(List<CompareExterioAndInterioResp> modelsInfo) {
        this.modelsInfo = modelsInfo;
    }
}
