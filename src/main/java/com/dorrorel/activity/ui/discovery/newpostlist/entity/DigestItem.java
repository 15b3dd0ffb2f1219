/*
 * Holds one post category read from JSON: a numeric id and a display name, each with a getter and
 * setter.
 */
package com.dorrorel.activity.ui.discovery.newpostlist.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 帖子分类
 */
public class DigestItem {
    @SerializedName("digestId")
    private int digestId;

    /**
     * Gson fills this from the key digestName, so the shorter field name does not affect the JSON
     * mapping.
     */
    @SerializedName("digestName")
    private String digestNam;

    public int getDigestId() {
        return digestId;
    }

    public void setDigestId(int digestId) {
        this.digestId = digestId;
    }

    public String getDigestNam() {
        return digestNam;
    }

    public void setDigestNam(String digestNam) {
        this.digestNam = digestNam;
    }
}
