/*
 * Groups one reputation detail reply: the basic block under "basic", FenItem tags under "tag", and
 * the per-entry ReputationItemDetail records under "list".
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReputationDetail {
    @SerializedName("basic")
    private ReputationDetailBasic basicInfo;
    @SerializedName("tag")
    private List<FenItem> tag;
    @SerializedName("list")
    private List<ReputationItemDetail> list;

    public ReputationDetailBasic getBasicInfo() {
        return basicInfo;
    }

    public List<FenItem> getTag() {
        return tag;
    }

    public List<ReputationItemDetail> getList() {
        return list;
    }
}
