/*
 * Holds one price string from the price key and carries it through an Android Parcel as a single
 * string, written and read back the same way.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CarSeriesPriceRange implements Parcelable{
    @SerializedName("price")
    private String price;

    public String getPrice() {
        return price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.price);
    }

    public CarSeriesPriceRange() {
    }

    /**
     * Reads the one string written by writeToParcel; a null price comes back as null.
     */
    protected CarSeriesPriceRange(Parcel in) {
        this.price = in.readString();
    }

    public static final Parcelable.Creator<CarSeriesPriceRange> CREATOR = new Parcelable.Creator<CarSeriesPriceRange>() {
        @Override
        public CarSeriesPriceRange createFromParcel(Parcel source) {
            return new CarSeriesPriceRange(source);
        }

        @Override
        public CarSeriesPriceRange[] newArray(int size) {
            return new CarSeriesPriceRange[size];
        }
    };
}
