/*
 * Holds a forum recommendation payload parsed from JSON: two lists of ForumResp under the keys
 * "list" and "oftenList", plus a local flag that has no explicit JSON key.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommondForumResp {
    @SerializedName("list")
    private List<ForumResp> list;
    @SerializedName("oftenList")
    private List<ForumResp> oftenList;
    /**
     * Defaults to false. The one-argument constructor sets it when an instance is built by hand,
     * and in that case both lists stay null until set.
     */
    private boolean isBrokenNetData = false;

    public RecommondForumResp() {
        super();
    }

    public RecommondForumResp(boolean isBrokenNetData) {
        super();
        this.isBrokenNetData = isBrokenNetData;
    }

    public List<ForumResp> getList() {
        return list;
    }

    public void setList(List<ForumResp> list) {
        this.list = list;
    }

    public List<ForumResp> getOftenList() {
        return oftenList;
    }

    public void setOftenList(List<ForumResp> oftenList) {
        this.oftenList = oftenList;
    }

    public boolean isBrokenNetData() {
        return isBrokenNetData;
    }

    public void setBrokenNetData(boolean isBrokenNetData) {
        this.isBrokenNetData = isBrokenNetData;
    }
}
