/*
 * Holds one fan or followed user parsed by Gson and exposes it to duplicate removal through
 * RemoveDuplicateHelper, keyed by fansId with the fixed type 1. Only the follow status and the
 * real name can change after parsing; every other value is read-only.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateHelper;

public class FanAndFollow implements RemoveDuplicateHelper {
    @SerializedName("fansId")
    private int fansId;
    @SerializedName("fansName")
    private String fansName;
    @SerializedName("icon")
    private String icon;
    @SerializedName("gender")
    private int gender;
    @SerializedName("followNum")
    private String followNum;
    @SerializedName("fansNum")
    private String fansNum;
    @SerializedName("followStatus")
    private int followStatus;
    @SerializedName("mobile")
    private String mobile;
    /**
     * Filled from the "mediaLevel" key, even though getType returns it.
     */
    @SerializedName("mediaLevel")
    private int type;
    private String realName;
    @SerializedName("isNew")
    private int isNew;

    @SerializedName(value = "is_vip")
    private int is_vip;

    public int getType() {
        return type;
    }

    public int getFansId() {
        return fansId;
    }

    public String getFansName() {
        return fansName;
    }

    public String getIcon() {
        return icon;
    }

    public int getGender() {
        return gender;
    }

    public String getFollowNum() {
        return followNum;
    }

    public String getFansNum() {
        return fansNum;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public boolean isVIP() {
        // Only the value 1 counts as VIP; 0, 2 or a missing key all give false.
        return is_vip == 1;
    }

    @Override
    public Object getRdhId() {
        // The int id is autoboxed to an Integer here.
        return fansId;
    }

    @Override
    public Object getRdhType() {
        // Returns the same constant 1 for every instance, so only fansId tells two users apart
        // through these methods.
        return 1;
    }

    @Override
    public boolean isRdh() {
        return true;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public boolean isNew() {
        // The same rule as isVIP applies: only 1 gives true.
        return isNew == 1;
    }
}
