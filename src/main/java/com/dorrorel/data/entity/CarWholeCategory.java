/*
 * Holds one category entry that Gson maps from the JSON keys fid, count and tname, the last of
 * which is stored in name. It also moves between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must agree on field order, and CREATOR is how the framework rebuilds
 * instances from a Parcel.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CarWholeCategory implements Parcelable {
    @SerializedName("fid")
    public String fid;

    @SerializedName("count")
    public int count;

    @SerializedName("tname")
    public String name;

    public CarWholeCategory() {
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as count, then name, then fid, and the Parcel constructor reads them
        // back in that order; reordering only one side shifts every later value.
        dest.writeInt(this.count);
        dest.writeString(this.name);
        dest.writeString(this.fid);
    }

    public CarWholeCategory(Parcel in) {
        this.count = in.readInt();
        this.name = in.readString();
        this.fid = in.readString();
    }

    public static final Parcelable.Creator<CarWholeCategory> CREATOR = new Parcelable.Creator<CarWholeCategory>() {
        @Override
        public CarWholeCategory createFromParcel(Parcel source) {
            return new CarWholeCategory(source);
        }

        @Override
        public CarWholeCategory[] newArray(int size) {
            return new CarWholeCategory[size];
        }
    };
}
