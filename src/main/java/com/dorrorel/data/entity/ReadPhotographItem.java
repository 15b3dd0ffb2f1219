/*
 * Holds one image URL, parsed from the JSON key url and carried through a Parcel as a single
 * string.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReadPhotographItem implements Parcelable {

    @SerializedName("url")
    protected String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
    }

    public ReadPhotographItem() {
    }

    protected ReadPhotographItem(Parcel in) {
        // readString returns null when a null url was written, so a missing url survives the round
        // trip as null.
        this.url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReadPhotographItem> CREATOR = new Creator<ReadPhotographItem>() {
        @Override
        public ReadPhotographItem createFromParcel(Parcel source) {
            return new ReadPhotographItem(source);
        }

        @Override
        public ReadPhotographItem[] newArray(int size) {
            return new ReadPhotographItem[size];
        }
    };
}
