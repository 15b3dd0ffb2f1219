/*
 * Adds the UserInformation object parsed from "userInfo" to the response, and carries it through a
 * Parcel after the Response fields. The write side and the read side each handle the superclass
 * state first and userInfo second. Changing that order on one side only would make the parcel be
 * read out of step.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LauncherInformation extends Response {

    @SerializedName("userInfo")
    private UserInformation userInfo;

    public UserInformation getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInformation userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable stores the class name with the object, and a null userInfo is written
        // and read back as null.
        dest.writeParcelable(this.userInfo, flags);
    }

    public LauncherInformation() {
    }

    protected LauncherInformation(Parcel in) {
        super(in);
        // The UserInformation class loader lets readParcelable resolve the stored class name when
        // unmarshalling.
        this.userInfo = in.readParcelable(UserInformation.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LauncherInformation> CREATOR
            = new Parcelable.Creator<LauncherInformation>() {
        @Override
        public LauncherInformation createFromParcel(Parcel source) {
            return new LauncherInformation(source);
        }

        @Override
        public LauncherInformation[] newArray(int size) {
            return new LauncherInformation[size];
        }
    };
}
