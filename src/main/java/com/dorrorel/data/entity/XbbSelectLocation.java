/*
 * Carries one chosen location: an int type, a title, an address, and longitude and latitude kept
 * as strings. Gson can fill it from JSON keys of the same names, and Android can pass it between
 * components in a Parcel. writeToParcel and the Parcel constructor work as a pair and must keep
 * one field order, and CREATOR rebuilds instances through that constructor.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class XbbSelectLocation implements Parcelable {

    @SerializedName("type")
    public int type;
    @SerializedName("title")
    public String title;
    /**
     * Coordinates stay as text, and nothing here parses or checks them, so null or non-numeric
     * values pass through as they are.
     */
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("address")
    public String address;

    /**
     * Arguments come as type, title, address, longitude, latitude, which differs from the parcel
     * order, so mixing up the three string arguments still compiles but stores values in the wrong
     * fields.
     */
    public XbbSelectLocation(int type, String title, String address, String longitude, String latitude){
        this.type = type;
        this.address = address;
        this.title = title;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes type, title, longitude, latitude, then address, and the Parcel constructor below
        // reads in exactly this order; since four values are strings, reordering only one side
        // would swap them with no error.
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.address);
    }

    public XbbSelectLocation(Parcel in) {
        this.type = in.readInt();
        this.title = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.address = in.readString();
    }

    public static final Parcelable.Creator<XbbSelectLocation> CREATOR = new Parcelable.Creator<XbbSelectLocation>() {
        @Override
        public XbbSelectLocation createFromParcel(Parcel source) {
            return new XbbSelectLocation(source);
        }

        @Override
        public XbbSelectLocation[] newArray(int size) {
            return new XbbSelectLocation[size];
        }
    };
}
