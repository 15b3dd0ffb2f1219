/*
 * Holds a user's uid and username, filled by Gson from JSON or rebuilt from a Parcel so it can
 * pass between Android components. writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserInformation implements Parcelable {
    @SerializedName("uid")
    public String uid;
    @SerializedName("username")
    public String username;

    public UserInformation() {
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Reads uid then username, mirroring writeToParcel; reordering either side swaps the two
     * values after unparcelling.
     */
    public UserInformation(Parcel in) {
        uid = in.readString();
        username = in.readString();
    }

    public static final Creator<UserInformation> CREATOR = new Creator<UserInformation>() {
        @Override
        public UserInformation createFromParcel(Parcel in) {
            return new UserInformation(in);
        }

        @Override
        public UserInformation[] newArray(int size) {
            return new UserInformation[size];
        }
    };

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(username);
    }
}
