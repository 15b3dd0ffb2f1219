/*
 * Read-only moderator record that Gson fills from JSON with a user id, name and icon string;
 * nothing in this class changes them afterwards.
 */
package com.dorrorel.activity.ui.discovery.newpostlist.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 版主信息
 */
public class ModeratorsItem {
    /**
     * Stays 0 when the JSON omits the key, since it is a primitive int.
     */
    @SerializedName("moderatorUid")
    private int moderatorUid;

    @SerializedName("moderatorName")
    private String moderatorName;

    @SerializedName("moderatorIcon")
    private String moderatorIcon;

    public int getModeratorUid() {
        return moderatorUid;
    }

    public String getModeratorName() {
        return moderatorName;
    }

    public String getModeratorIcon() {
        return moderatorIcon;
    }
}
