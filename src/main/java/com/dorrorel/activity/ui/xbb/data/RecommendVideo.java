/*
 * Wraps one page of recommended videos read from JSON, where integer flags mean true only when
 * equal to 1. For the duplicate-removal helper it reports the items, whether the server marked the
 * page as last, and a separate final flag that callers set.
 */
package com.dorrorel.activity.ui.xbb.data;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.entity.Entity;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.List;

public class RecommendVideo extends Entity implements RemoveDuplicateItemsHelper<RecommendVideoItem> {

    @SerializedName("videoList")
    List<RecommendVideoItem> videoItemList;

    @SerializedName("hasMore")
    int hasMore;

    @SerializedName("barrageType")
    private int barrageType;

    public boolean barrageEnable() {
        return barrageType == 1;
    }

    public boolean hasMore() {
        return hasMore == 1;
    }

    private boolean isFinal;

    /**
     * Starts false and changes only through setFinal, independent of hasMore.
     */
    @Override
    public boolean isFinal() {
        return isFinal;
    }

    @Override
    public boolean isOriginalFinal() {
        // Any hasMore other than 1, including the default 0 when the key is missing, counts as the
        // last page.
        return hasMore != 1;
    }

    @Override
    public void setFinal(boolean isFinal) {
        this.isFinal = isFinal;
    }

    @Override
    public List<RecommendVideoItem> getItems() {
        return videoItemList;
    }
}
