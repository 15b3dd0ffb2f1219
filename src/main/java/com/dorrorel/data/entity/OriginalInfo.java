/*
 * Holds one page of a feed with separate focus, label and ad lists and a has-more flag. Through
 * RemoveDuplicateItemsHelper it offers only the main feed list as its items, and it never reports
 * a final page.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.List;

public class OriginalInfo extends Entity implements RemoveDuplicateItemsHelper<BaseFeedEntity> {

    @SerializedName("list")
    private List<BaseFeedEntity> feedList;
    @SerializedName("focusList")
    private List<BaseFeedEntity> focusList;
    @SerializedName("labelList")
    private List<OriginalLabel> labelList;
    @SerializedName("adList")
    private List<BaseFeedEntity> adList;
    @SerializedName("hasMore")
    private int hasMore;

    /**
     * A hasMore of 1 means more pages; other values mean none.
     */
    public boolean isHasMore() {
        return hasMore == 1;
    }

    public List<BaseFeedEntity> getAdList() {
        return adList;
    }

    public List<BaseFeedEntity> getFocusList() {
        return focusList;
    }

    public List<OriginalLabel> getLabelList() {
        return labelList;
    }

    public List<BaseFeedEntity> getFeedList() {
        return feedList;
    }

    @Override
    public List<BaseFeedEntity> getItems() {
        return feedList;
    }

    /**
     * Ignores the value, so the final states reported below stay false whatever is passed.
     */
    @Override
    public void setFinal(boolean finalPage) {
    }

    @Override
    public boolean isFinal() {
        return false;
    }

    @Override
    public boolean isOriginalFinal() {
        return false;
    }
}
