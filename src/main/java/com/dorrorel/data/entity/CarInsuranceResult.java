/*
 * Carries a url string, read by Gson under the key "url", on top of the state inherited from
 * Response, and makes the result Parcelable so it can be passed between Android components.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CarInsuranceResult extends Response implements Parcelable {
    @SerializedName("url")
    public String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass state is written first because the Parcel constructor calls super(in) before
        // reading url, and the two sides must see the values in the same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.url);
    }

    public CarInsuranceResult() {
    }

    public CarInsuranceResult(Parcel in) {
        super(in);
        this.url = in.readString();
    }

    public static final Parcelable.Creator<CarInsuranceResult> CREATOR = new Parcelable.Creator<CarInsuranceResult>() {
        @Override
        public CarInsuranceResult createFromParcel(Parcel source) {
            return new CarInsuranceResult(source);
        }

        @Override
        public CarInsuranceResult[] newArray(int size) {
            return new CarInsuranceResult[size];
        }
    };
}
