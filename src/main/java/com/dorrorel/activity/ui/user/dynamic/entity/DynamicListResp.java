/*
 * Gson model for one page of a user's feed: the entries under lists, a numeric hasMore flag, and
 * the recommended users under recommend.
 */
package com.dorrorel.activity.ui.user.dynamic.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.XbbPushUserInfo;

import java.util.List;

public class DynamicListResp {

    @SerializedName("lists")
    private List<BaseFeedEntity> list;
    @SerializedName("hasMore")
    private int                  hasMore;

    @SerializedName("recommend")
    private List<XbbPushUserInfo> recommendUser;

    public List<XbbPushUserInfo> getRecommendUser() {
        return recommendUser;
    }

    public void setRecommendUser(List<XbbPushUserInfo> recommendUser) {
        this.recommendUser = recommendUser;
    }

    public List<BaseFeedEntity> getList() {
        return list;
    }

    public int getHasMore() {
        return hasMore;
    }

    /**
     * Only the value 1 means more pages; 0 or any other number reads as the end, while getHasMore
     * returns the raw value.
     */
    public boolean isHasMore() {
        return hasMore == 1;
    }
}
