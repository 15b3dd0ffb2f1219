/*
 * Holds one user entry from JSON (uid, name, avatar, VIP flag, tag) plus a follow status that has
 * no SerializedName, starts at 0 and changes through setFollowStatus.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class AddFriendUserEntity {

    private static final int TYPE_IS_VIP = 1;
    @SerializedName("uid")
    private long uid;
    @SerializedName("username")
    private String username;
    @SerializedName("avatar")
    private String avator;
    @SerializedName("is_vip")
    private int is_vip;
    @SerializedName("tag")
    private String tag;

    private int mFollowStatus = 0;

    public long getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvator() {
        return avator;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Only an is_vip value of 1 counts as VIP; 0 or any other number gives false.
     */
    public boolean isVip() {
        return is_vip == TYPE_IS_VIP;
    }

    public int getFollowStatus() {
        return mFollowStatus;
    }

    public void setFollowStatus(int mFollowStatus) {
        this.mFollowStatus = mFollowStatus;
    }
}
