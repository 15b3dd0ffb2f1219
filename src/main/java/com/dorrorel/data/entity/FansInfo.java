/*
 * Holds a fan's user id and avatar URL, filled by Gson from "fansUid" and "fansAvatar" or through
 * the setters, and passed between components as a Parcelable.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FansInfo implements Parcelable {

    @SerializedName("fansUid")
    int fansUid;
    @SerializedName("fansAvatar")
    String fansAvatar;

    public FansInfo() {
        super();
    }


    protected FansInfo(Parcel in) {
        fansUid = in.readInt();
        fansAvatar = in.readString();
    }

    public int getFansUid() {
        return fansUid;
    }

    public void setFansUid(int fansUid) {
        this.fansUid = fansUid;
    }

    public String getFansAvatar() {
        return fansAvatar;
    }

    public void setFansAvatar(String fansAvatar) {
        this.fansAvatar = fansAvatar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id goes first as an int and the avatar second as a string. The Parcel constructor
        // reads them in that order, so both sides must change together.
        dest.writeInt(fansUid);
        dest.writeString(fansAvatar);
    }

    public static final Creator<FansInfo> CREATOR = new Creator<FansInfo>() {
        @Override
        public FansInfo createFromParcel(Parcel in) {
            return new FansInfo(in);
        }

        @Override
        public FansInfo[] newArray(int size) {
            return new FansInfo[size];
        }
    };
}
