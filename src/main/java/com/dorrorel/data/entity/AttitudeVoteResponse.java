/*
 * A Response subtype with the same positiveSide and negativeSide keys as AttitudeVote, but held as
 * strings, so values arrive as sent instead of being parsed to numbers.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AttitudeVoteResponse extends Response {
    @SerializedName("positiveSide")
    private String positiveSide;
    @SerializedName("negativeSide")
    private String negativeSide;

    public String getPositiveSide() {
        return positiveSide;
    }

    public String getNegativeSide() {
        return negativeSide;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.positiveSide);
        dest.writeString(this.negativeSide);
    }

    public AttitudeVoteResponse() {
    }

    protected AttitudeVoteResponse(Parcel in) {
        super(in);
        this.positiveSide = in.readString();
        this.negativeSide = in.readString();
    }

    public static final Parcelable.Creator<AttitudeVoteResponse> CREATOR = new Parcelable.Creator<AttitudeVoteResponse>() {
        @Override
        public AttitudeVoteResponse createFromParcel(Parcel source) {
            return new AttitudeVoteResponse(source);
        }

        @Override
        public AttitudeVoteResponse[] newArray(int size) {
            return new AttitudeVoteResponse[size];
        }
    };
}
