/*
 * Extends the shared Response with a follow status, read from the JSON key followStatus and
 * parcelled after the fields of Response.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FollowResponse extends Response {
    @SerializedName("followStatus")
    int state;

    public int getState() {
        return state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first and the constructor calls super(in) first, so both sides
        // keep Response's fields ahead of state.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.state);
    }

    public FollowResponse() {
    }

    protected FollowResponse(Parcel in) {
        super(in);
        this.state = in.readInt();
    }

    public static final Parcelable.Creator<FollowResponse> CREATOR = new Parcelable.Creator<FollowResponse>() {
        @Override
        public FollowResponse createFromParcel(Parcel source) {
            return new FollowResponse(source);
        }

        @Override
        public FollowResponse[] newArray(int size) {
            return new FollowResponse[size];
        }
    };
}
