/*
 * A Response subtype carrying positive and negative totals parsed from JSON as integers, parcelled
 * after the parent Response state.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AttitudeVote extends Response {
    /**
     * Parsed as an int, unlike the string fields of the same JSON names in AttitudeVoteResponse
     * and Attitude.
     */
    @SerializedName("positiveSide")
    private int positiveSide;
    @SerializedName("negativeSide")
    private int negativeSide;


    public int getPositiveSide() {
        return positiveSide;
    }

    public int getNegativeSide() {
        return negativeSide;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.positiveSide);
        dest.writeInt(this.negativeSide);
    }

    public AttitudeVote() {
    }

    protected AttitudeVote(Parcel in) {
        super(in);
        this.positiveSide = in.readInt();
        this.negativeSide = in.readInt();
    }

    public static final Parcelable.Creator<AttitudeVote> CREATOR = new Parcelable.Creator<AttitudeVote>() {
        @Override
        public AttitudeVote createFromParcel(Parcel source) {
            return new AttitudeVote(source);
        }

        @Override
        public AttitudeVote[] newArray(int size) {
            return new AttitudeVote[size];
        }
    };
}
