/*
 * Holds a promotion recommendation list and an operations list, mapped by Gson from "list" and
 * "operateInfo".
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @apiNote 推广推荐榜实体集合
 *
 */
public class PromotionRecommendEntities extends Entity {

    @SerializedName("list")
    private List<PromotionRecommendEntity> dataList;

    /** 运营推荐集合 */
    @SerializedName("operateInfo")
    private List<BaseFeedEntity> operateInfos;

    /** 运营推荐集合 */
    public List<BaseFeedEntity> getOperateInfos() {
        return operateInfos;
    }

    public List<PromotionRecommendEntity> getDataList() {
        return dataList;
    }

    /**
     * Replaces the same dataList that getDataList returns.
     */
    public void setNewsList(List<PromotionRecommendEntity> article) {
        this.dataList = article;
    }
}
