/*
 * Gson fills a record of three strings (name, date, status), and the record can also be passed
 * between Android components as a Parcel. CREATOR rebuilds it through the Parcel constructor.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ItemEnrollUsrInfo implements Parcelable {

    @SerializedName("name")
    public String name;

    @SerializedName("date")
    public String date;

    @SerializedName("status")
    public String status;

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Reads in the exact order writeToParcel writes: name, date, status. All three are strings, so
     * a mismatch would silently swap values instead of failing.
     */
    public ItemEnrollUsrInfo(Parcel source) {
        name = source.readString();
        date = source.readString();
        status = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.date);
        dest.writeString(this.status);
    }

    /**
     * Parcelable requires this static field, and Android looks it up by this name to unmarshal
     * instances and typed arrays.
     */
    public static final Creator<ItemEnrollUsrInfo> CREATOR = new Creator<ItemEnrollUsrInfo>() {
        @Override
        public ItemEnrollUsrInfo createFromParcel(Parcel source) {
            return new ItemEnrollUsrInfo(source);
        }

        @Override
        public ItemEnrollUsrInfo[] newArray(int size) {
            return new ItemEnrollUsrInfo[size];
        }
    };
}
