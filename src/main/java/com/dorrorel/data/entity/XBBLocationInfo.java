/*
 * Holds latitude, longitude and a place description, all kept as strings, filled by Gson from
 * same-named JSON keys and passed between Android components as a Parcelable.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class XBBLocationInfo implements Parcelable {
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("location")
    public String location;

    public String getLatitude() {
        return latitude;
    }

    public String getLocation() {
        return location;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.location);
    }

    public XBBLocationInfo() {
    }

    /**
     * Reads strings positionally in exactly the order writeToParcel wrote them, latitude,
     * longitude, location; reordering either side would silently swap values.
     */
    public XBBLocationInfo(Parcel in) {
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.location = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<XBBLocationInfo> CREATOR = new Parcelable.Creator<XBBLocationInfo>() {
        @Override
        public XBBLocationInfo createFromParcel(Parcel source) {
            return new XBBLocationInfo(source);
        }

        @Override
        public XBBLocationInfo[] newArray(int size) {
            return new XBBLocationInfo[size];
        }
    };
}
