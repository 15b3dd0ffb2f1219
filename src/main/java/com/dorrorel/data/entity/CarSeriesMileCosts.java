/*
 * Gson-mapped cost figures for a car series, all kept as the raw strings received, plus an isOpen
 * flag that callers can toggle with setOpen. The object can pass through an Android Parcel:
 * writeToParcel and the Parcel constructor handle the six strings in the same order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CarSeriesMileCosts implements Parcelable{

    @SerializedName("oilWear")
    private String oilWear;

    @SerializedName("sum")
    private String sum;

    @SerializedName("totalCost")
    private String totalCost;

    @SerializedName("hoursFee")
    private String hoursFee;

    @SerializedName("must")
    private String must;

    @SerializedName("suggest")
    private String suggest;

    /**
     * Not written to the parcel, so a copy rebuilt from a Parcel always starts with false,
     * whatever the sender had.
     */
    @SerializedName("isOpen")
    private boolean isOpen;

    public String getOilWear() {
        return oilWear;
    }

    public String getSum() {
        return sum;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public String getHoursFee() {
        return hoursFee;
    }

    public String getMust() {
        return must;
    }

    public String getSuggest() {
        return suggest;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor read for read; swapping two writes would
        // silently swap those values on the other side.
        dest.writeString(this.oilWear);
        dest.writeString(this.sum);
        dest.writeString(this.totalCost);
        dest.writeString(this.hoursFee);
        dest.writeString(this.must);
        dest.writeString(this.suggest);
    }

    public CarSeriesMileCosts() {
    }

    protected CarSeriesMileCosts(Parcel in) {
        this.oilWear = in.readString();
        this.sum = in.readString();
        this.totalCost = in.readString();
        this.hoursFee = in.readString();
        this.must = in.readString();
        this.suggest = in.readString();
    }

    public static final Parcelable.Creator<CarSeriesMileCosts> CREATOR = new Parcelable.Creator<CarSeriesMileCosts>() {
        @Override
        public CarSeriesMileCosts createFromParcel(Parcel source) {
            return new CarSeriesMileCosts(source);
        }

        @Override
        public CarSeriesMileCosts[] newArray(int size) {
            return new CarSeriesMileCosts[size];
        }
    };
}
