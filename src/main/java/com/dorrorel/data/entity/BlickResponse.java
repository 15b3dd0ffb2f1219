/*
 * Extends Response with one int decoded from the JSON key followStatus and appends it after the
 * parent's Parcelable data.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BlickResponse extends Response {

    @SerializedName("followStatus")
    int state;

    public int getState() {
        return state;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first, and the parcel constructor calls super(in) before reading
        // state, so both sides keep the parent data ahead of this int.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.state);
    }

    public BlickResponse() {
    }

    protected BlickResponse(Parcel in) {
        super(in);
        this.state = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BlickResponse> CREATOR = new Parcelable.Creator<BlickResponse>() {
        @Override
        public BlickResponse createFromParcel(Parcel source) {
            return new BlickResponse(source);
        }

        @Override
        public BlickResponse[] newArray(int size) {
            return new BlickResponse[size];
        }
    };
}
