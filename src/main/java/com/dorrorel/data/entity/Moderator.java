/*
 * A read-only Gson bean for one moderator's icon, name and uid. isVip is true only when is_vip is
 * exactly 1.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class Moderator {
    @SerializedName("moderatorIcon")
    String moderatorIcon;
    @SerializedName("moderatorName")
    String moderatorName;
    @SerializedName("moderatorUid")
    int    moderatorUid;
    @SerializedName("is_vip")
    int is_vip;

    public String getModeratorIcon() {
        return moderatorIcon;
    }

    public String getModeratorName() {
        return moderatorName;
    }

    public int getModeratorUid() {
        return moderatorUid;
    }

    public boolean isVip() {
        return is_vip == 1;
    }
}
