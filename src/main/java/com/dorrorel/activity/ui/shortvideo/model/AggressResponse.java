/*
 * Response payload carrying one vid, filled from JSON by Gson and passed between components as a
 * Parcelable.
 */
package com.dorrorel.activity.ui.shortvideo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.entity.Response;

public class AggressResponse extends Response {
    @SerializedName("vid")
    int vid;

    public int getVid() {
        return vid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.vid);
    }

    public AggressResponse() {
    }

    protected AggressResponse(Parcel in) {
        super(in);
        // Reads the parent's fields first and vid last, mirroring writeToParcel. Changing the
        // order on either side shifts every field read after it.
        this.vid = in.readInt();
    }

    public static final Parcelable.Creator<AggressResponse> CREATOR = new Parcelable.Creator<AggressResponse>() {
        @Override
        public AggressResponse createFromParcel(Parcel source) {
            return new AggressResponse(source);
        }

        @Override
        public AggressResponse[] newArray(int size) {
            return new AggressResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
