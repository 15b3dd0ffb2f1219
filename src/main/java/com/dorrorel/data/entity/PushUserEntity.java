/*
 * Describes one user in a push-user list: id, name, icon, a level string, and follow and vip
 * values. Gson fills all of them from the JSON keys in the annotations. The follow value is the
 * only one with a setter, so it alone can be changed after parsing. Instances pass through a
 * Parcel by way of CREATOR, which calls the Parcel constructor.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PushUserEntity implements Parcelable {

    @SerializedName("uid")
    private int uid;

    @SerializedName("username")
    private String userName;

    @SerializedName("xbblevel")
    private String xbbLevel;

    @SerializedName("icon")
    private String icon;

    /**
     * Kept as a raw int with no meaning applied here, and getFollow returns it unchanged. By
     * contrast, is_vip is reduced to a boolean by isVip.
     */
    @SerializedName("follow")
    private int follow;

    @SerializedName("is_vip")
    private int is_vip;

    public int getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getXbbLevel() {
        return xbbLevel;
    }

    public String getIcon() {
        return icon;
    }

    public int getFollow() {
        return follow;
    }

    public boolean isVip() {
        // Only exactly 1 counts as vip. A value of 0, a value of 2 or a missing key all give
        // false.
        return is_vip == 1;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order uid, userName, xbbLevel, icon, follow, is_vip must stay identical to the Parcel
     * constructor. A new field has to be added at the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.uid);
        dest.writeString(this.userName);
        dest.writeString(this.xbbLevel);
        dest.writeString(this.icon);
        dest.writeInt(this.follow);
        dest.writeInt(this.is_vip);
    }

    @Override
    public String toString() {
        return "PushUserEntity{" +
                "uid=" + uid +
                ", userName='" + userName + '\'' +
                ", xbbLevel='" + xbbLevel + '\'' +
                ", icon='" + icon + '\'' +
                ", follow=" + follow +
                '}';
    }

    public PushUserEntity() {
    }

    /**
     * Reads the six values in the order listed on writeToParcel. A mismatched read type, such as
     * readInt where a String was written, shifts every later field.
     */
    protected PushUserEntity(Parcel in) {
        this.uid = in.readInt();
        this.userName = in.readString();
        this.xbbLevel = in.readString();
        this.icon = in.readString();
        this.follow = in.readInt();
        this.is_vip = in.readInt();
    }

    public static final Creator<PushUserEntity> CREATOR = new Creator<PushUserEntity>() {
        @Override
        public PushUserEntity createFromParcel(Parcel source) {
            return new PushUserEntity(source);
        }

        @Override
        public PushUserEntity[] newArray(int size) {
            return new PushUserEntity[size];
        }
    };
}
