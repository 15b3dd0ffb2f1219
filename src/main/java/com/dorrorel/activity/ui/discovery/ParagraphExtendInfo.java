/*
 * Gson model for extended paragraph data: a list of categories, a list of bounty strings and an
 * integer reward. Each field is filled from the JSON key named in its annotation.
 */
package com.dorrorel.activity.ui.discovery;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParagraphExtendInfo {

    @SerializedName("categoryList")
    private List<ParagraphExtendInfoItem> categoryList;
    @SerializedName("bountyList")
    private List<String> bountyList;
    @SerializedName("reward")
    private int reward;

    public List<ParagraphExtendInfoItem> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<ParagraphExtendInfoItem> categoryList) {
        this.categoryList = categoryList;
    }

    public List<String> getBountyList() {
        return bountyList;
    }

    public void setBountyList(List<String> bountyList) {
        this.bountyList = bountyList;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }
}
