/*
 * Gson-mapped feed item carrying one content string on top of the base feed fields, and able to
 * travel in a Parcel. The constructor taking a Parcel reads back exactly what writeToParcel
 * writes.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AdInfoResp extends BaseFeedEntity implements Parcelable {

    @SerializedName("content")
    public String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first and content last, and the Parcel constructor must read in this same
        // order or the values shift.
        super.writeToParcel(dest, flags);
        dest.writeString(this.content);
    }

    public AdInfoResp() { }

    public AdInfoResp(Parcel in) {
        super(in);
        this.content = in.readString();
    }

    public static final Creator<AdInfoResp> CREATOR = new Creator<AdInfoResp>() {
        @Override
        public AdInfoResp createFromParcel(Parcel source) {
            return new AdInfoResp(source);
        }

        @Override
        public AdInfoResp[] newArray(int size) {
            return new AdInfoResp[size];
        }
    };
}
