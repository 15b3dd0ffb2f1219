/*
 * Parcelable contact with a user id, name, icon, VIP flag, a number exposed as getMobile, follow
 * status and a locally set real name. The Parcel constructor reads the fields in the order
 * writeToParcel writes them. isFollowRequest is not parcelled and comes back false.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Contacts implements Parcelable {

    @SerializedName("uid")
    private long uid;

    @SerializedName("username")
    private String username;

    @SerializedName("icon")
    private String icon;

    /**
     * Only 1 means VIP, as isVip checks.
     */
    @SerializedName("is_vip")
    private int is_vip;

    @SerializedName("mo")
    private long mo;

    /**
     * followStatus can be changed locally through setFollowStatus, and the new value is what gets
     * parcelled.
     */
    @SerializedName("followStatus")
    private int followStatus;

    /**
     * realName has no SerializedName annotation; it is set through setRealName and is parcelled.
     */
    private String realName;

    /**
     * This flag is local only: it is neither written to nor read from the Parcel, so an
     * unparcelled contact always has it false.
     */
    private boolean isFollowRequest = false;

    public Contacts() {
    }

    protected Contacts(Parcel in) {
        uid = in.readLong();
        username = in.readString();
        icon = in.readString();
        is_vip = in.readInt();
        mo = in.readLong();
        followStatus = in.readInt();
        realName = in.readString();

    }

    public static final Creator<Contacts> CREATOR = new Creator<Contacts>() {
        @Override
        public Contacts createFromParcel(Parcel in) {
            return new Contacts(in);
        }

        @Override
        public Contacts[] newArray(int size) {
            return new Contacts[size];
        }
    };

    public long getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isVip() {
        return is_vip == 1;
    }

    public long getMobile() {
        return mo;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public boolean isFollowRequest() {
        return isFollowRequest;
    }

    public void setFollowRequest(boolean followRequest) {
        isFollowRequest = followRequest;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeString(username);
        dest.writeString(icon);
        dest.writeInt(is_vip);
        dest.writeLong(mo);
        dest.writeInt(followStatus);
        dest.writeString(realName);
    }
}
