/*
 * Gson target for one club member, exposed to a multi-type list adapter through MultiItemEntity;
 * Gson fills every field and the class only reads them afterwards.
 */
package com.dorrorel.comp.club.details.clubmember.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class MemberItem implements MultiItemEntity {
    @SerializedName("addTime")
    private String addTime;
    @SerializedName("gender")
    private int gender;
    /**
     * The score is kept as the raw JSON string.
     */
    @SerializedName("score")
    private String score;
    @SerializedName("is_vip")
    private int is_vip;
    @SerializedName("mediaLevel")
    private int mediaLevel;
    @SerializedName("uid")
    private int uid;
    @SerializedName("name")
    private String name;
    @SerializedName("positionId")
    private int positionId;
    @SerializedName("icon")
    private String icon;

    /**
     * Always 0, so every member row uses the same view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
    public int getGender() {
        return gender;
    }

    public String getScore() {
        return score;
    }

    public int getUid() {
        return uid;
    }

    public String getAddTime() {
        return addTime;
    }

    public int getPositionId() {
        return positionId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Only the exact value 1 counts; 0, other numbers or a missing key give false.
     */
    public boolean isVip() {
        return is_vip == 1;
    }

    public int getMediaLevel() {
        return mediaLevel;
    }
}
