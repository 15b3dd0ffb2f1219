/*
 * Holds one user from a post's pushUser list, parsed by Gson from the annotated JSON keys and
 * carried as a Parcelable. The VIP flag counts as yes only when it is 1. The follow code uses the
 * same four values as XbbItemInfo, where 1 and 3 mean followed. The Parcel constructor reads the
 * eight fields in the order writeToParcel writes them.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class XbbPushUserInfo implements Parcelable {


    @SerializedName("uid")
    int uid;

    @SerializedName("username")
    String username;

    @SerializedName("icon")
    String icon;

    @SerializedName("is_vip")
    private int is_vip;

    @SerializedName("xbblevel")
    private String xbblevel;

    @SerializedName("is_follow")
    private int follow;//是否关注

    @SerializedName("pushtype")
    private String pushType;//点赞 “PRAISE”  评论 “COMMENT” 转帖“QUOTE”

    @SerializedName("gender")
    int gender;

    public XbbPushUserInfo() {
    }

    /**
     * Order must match writeToParcel exactly: uid, username, icon, is_vip, xbblevel, follow,
     * pushType, gender. Any mismatch shifts every later field.
     */
    protected XbbPushUserInfo(Parcel in) {
        uid = in.readInt();
        username = in.readString();
        icon = in.readString();
        is_vip = in.readInt();
        xbblevel = in.readString();
        follow = in.readInt();
        pushType = in.readString();
        gender = in.readInt();
    }

    /**
     * Used by createTypedArrayList in XbbItemInfo to rebuild its pushUser list.
     */
    public static final Creator<XbbPushUserInfo> CREATOR = new Creator<XbbPushUserInfo>() {
        @Override
        public XbbPushUserInfo createFromParcel(Parcel in) {
            return new XbbPushUserInfo(in);
        }

        @Override
        public XbbPushUserInfo[] newArray(int size) {
            return new XbbPushUserInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(uid);
        dest.writeString(username);
        dest.writeString(icon);
        dest.writeInt(is_vip);
        dest.writeString(xbblevel);
        dest.writeInt(follow);
        dest.writeString(pushType);
        dest.writeInt(gender);
    }

    /**
     * 0代表尚未登录用户或用户性别未知，1代表男性用户，2代表女性用户
     */
    public int getGender() {
        return gender;
    }

    public boolean isMale() {
        return gender == 1;
    }

    public boolean isFemale() {
        return gender == 2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getUid() {
        return uid;
    }

    public String getPushType() {
        return pushType;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Returns a boxed Boolean that is true only when is_vip is 1. getVip gives the raw int.
     */
    public Boolean isVip() {
        return is_vip == 1;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getXbblevel() {
        return xbblevel;
    }

    public int getVip() {
        return is_vip;
    }

    public void setVip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    /**
     * Toggles only within the pairs 0/1 and 2/3, so the non-follow half of the code survives. For
     * example, 3 becomes 2 on follow(false). Values outside 0 to 3 are left unchanged.
     */
    public void setIsFollow(boolean follow) {
        if (follow) {
            if (this.follow == 0) {
                this.follow = 1;
            } else if (this.follow == 2) {
                this.follow = 3;
            }
        } else {
            if (this.follow == 1) {
                this.follow = 0;
            } else if (this.follow == 3) {
                this.follow = 2;
            }
        }
    }

    /**
     * Same test as getFollowStatus, but returns a boxed Boolean.
     */
    public Boolean isFollow() {
        if (follow == 1 || follow == 3) {
            return true;
        }
        return false;
    }

    public boolean getFollowStatus() {
        if (follow == 1 || follow == 3) {
            return true;
        }
        return false;
    }
}
