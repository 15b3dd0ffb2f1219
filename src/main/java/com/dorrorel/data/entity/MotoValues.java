/*
 * Holds a name and value string pair, filled from the JSON keys name and value through Gson
 * annotations, and passed between Android components as a Parcelable.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.lib.widgets.data.impl.SectionPositionImpl;

public class MotoValues extends SectionPositionImpl implements Parcelable {

    @SerializedName("name")
    public String name;

    @SerializedName("value")
    public String value;

    public MotoValues() {
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order the Parcel constructor reads them, name then value; changing one
        // side alone would swap the two strings on arrival.
        dest.writeString(this.name);
        dest.writeString(this.value);
    }

    public MotoValues(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel; newArray returns an array whose slots
     * are all null.
     */
    public static final Creator<MotoValues> CREATOR = new Creator<MotoValues>() {
        @Override
        public MotoValues createFromParcel(Parcel source) {
            return new MotoValues(source);
        }

        @Override
        public MotoValues[] newArray(int size) {
            return new MotoValues[size];
        }
    };
}
