/*
 * The top-level result for article car recommendations, extending Entity. Gson fills two lists:
 * series from the "seridInfo" key and news items from "recommendList". Either list stays null when
 * its key is absent.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <p>资讯车型推荐 / 实体数据</p>
 */
public class ArticleRecommendSeriesEntity extends Entity {
    @SerializedName("seridInfo")
    private List<ArticleRecommendSeries> seriesInfos;
    @SerializedName("recommendList")
    private List<RecommendNews> recommendList;

    public List<ArticleRecommendSeries> getSeriesInfos() {
        return seriesInfos;
    }

    public List<RecommendNews> getRecommendList() {
        return recommendList;
    }
}
