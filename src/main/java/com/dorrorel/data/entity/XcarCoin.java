/*
 * A single coin record with a description, a long time value and a credit amount, read from JSON
 * by Gson and passed between Android components as a Parcelable whose read order matches its write
 * order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class XcarCoin implements Parcelable {
    @SerializedName("desc")
    private String desc;
    @SerializedName("time")
    private long time;
    @SerializedName("credits")
    private int credits;

    public String getDesc() {
        return desc;
    }

    public long getTime() {
        return time;
    }

    public int getCredits() {
        return credits;
    }

    public XcarCoin() {
    }

    /**
     * Reads desc, time and credits in the same order writeToParcel writes them; swapping time and
     * credits would misread the long.
     */
    protected XcarCoin(Parcel in) {
        desc = in.readString();
        time = in.readLong();
        credits = in.readInt();
    }

    public static final Creator<XcarCoin> CREATOR = new Creator<XcarCoin>() {
        @Override
        public XcarCoin createFromParcel(Parcel in) {
            return new XcarCoin(in);
        }

        @Override
        public XcarCoin[] newArray(int size) {
            return new XcarCoin[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(desc);
        dest.writeLong(time);
        dest.writeInt(credits);
    }
}
