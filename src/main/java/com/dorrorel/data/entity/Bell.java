/*
 * Holds a notification's sound flag, jump link and source type. Gson fills it from JSON through
 * the serialized names, and Android passes it between components as a Parcelable. The parcel
 * constructor and writeToParcel must keep the same order: a status byte, then the link string,
 * then the type int.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Bell implements Parcelable{

    @SerializedName("bellStatus")
    private Boolean bellStatus = true;//是否有提示音

    @SerializedName("bellWeblink")
    private String bellWeblink = "";//通知跳转链接

    @SerializedName("bellType")
    private int bellType = 0;//从什么地方跳转过来 0 默认 1订阅页跳转通知


    protected Bell(Parcel in) {
        byte tmpBellStatus = in.readByte();
        // Maps byte 0 to null, 1 to true and any other value to false, which matches
        // writeToParcel, so a null status survives a parcel round trip.
        bellStatus = tmpBellStatus == 0 ? null : tmpBellStatus == 1;
        bellWeblink = in.readString();
        bellType = in.readInt();
    }

    public Boolean getBellStatus() {
        return bellStatus;
    }

    public void setBellStatus(Boolean bellStatus) {
        this.bellStatus = bellStatus;
    }

    public String getBellWeblink() {
        return bellWeblink;
    }

    public void setBellWeblink(String bellWeblink) {
        this.bellWeblink = bellWeblink;
    }

    public int getBellType() {
        return bellType;
    }

    public void setBellType(int bellType) {
        this.bellType = bellType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes the Boolean as three states: null is 0, true is 1 and false is 2. For example,
        // false writes 2, and the constructor reads that back as false.
        dest.writeByte((byte) (bellStatus == null ? 0 : bellStatus ? 1 : 2));
        dest.writeString(bellWeblink);
        dest.writeInt(bellType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Bell> CREATOR = new Creator<Bell>() {
        @Override
        public Bell createFromParcel(Parcel in) {
            return new Bell(in);
        }

        @Override
        public Bell[] newArray(int size) {
            return new Bell[size];
        }
    };
}
