/*
 * Carries one page of reputation results that Gson fills from JSON. It holds paging state, keyword
 * info, a score, tags and the item list. The field names differ from their JSON keys, so the
 * SerializedName values must match the payload.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReputationListResp extends Entity {

    @SerializedName("hasMore")
    public int hasMore;
    @SerializedName("keyList")
    public List<KeywordInfo> keywordInfoList;
    @SerializedName("score")
    public Score score;
    @SerializedName("tag")
    public List<TagItem> tags;
    @SerializedName("list")
    public List<ReputationItme> list;

    public int getHasMore() {
        return hasMore;
    }

    public List<KeywordInfo> getKeywordInfoList() {
        return keywordInfoList;
    }

    public List<ReputationItme> getList() {
        return list;
    }

    public Score getScore() {
        return score;
    }

    public List<TagItem> getTags() {
        return tags;
    }

    public boolean isFinal() {
        // Returns true only when hasMore is exactly 1. Zero, any other number, or a missing key
        // all give false.
        return hasMore == 1;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public void setList(List<ReputationItme> list) {
        this.list = list;
    }

    public void setScore(Score score) {
        this.score = score;
    }

    public void setTags(List<TagItem> tags) {
        this.tags = tags;
    }
}
