/*
 * Holds a join count from JSON on top of the Response fields and can be passed through a Parcel.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ApplyResponse extends Response{

    @SerializedName("joinCount")
    private int count;

    public int getCount() {
        return count;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields are written first, then count, and the Parcel constructor reads them in
        // the same order after super(in).
        super.writeToParcel(dest, flags);
        dest.writeInt(count);
    }

    public ApplyResponse() {
    }

    protected ApplyResponse(Parcel in) {
        super(in);
        count = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild an ApplyResponse from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<ApplyResponse> CREATOR = new Parcelable.Creator<ApplyResponse>() {
        @Override
        public ApplyResponse createFromParcel(Parcel source) {
            return new ApplyResponse(source);
        }

        @Override
        public ApplyResponse[] newArray(int size) {
            return new ApplyResponse[size];
        }
    };
}
