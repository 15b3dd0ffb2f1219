/*
 * Wraps the list of price-cut offers that the server returns under discountList and passes it
 * through parcels.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CarSeriesCutPriceSetModel extends Entity implements Parcelable {

    @SerializedName(value = "discountList")
    private List<CarSeriesCutPrice> discountList;

    public List<CarSeriesCutPrice> getDiscountList() {
        return discountList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores each element with its class name, so the reader needs a class loader
        // rather than a CREATOR.
        dest.writeList(this.discountList);
    }

    public CarSeriesCutPriceSetModel() {
    }

    protected CarSeriesCutPriceSetModel(Parcel in) {
        // The list is always created here, so a null list written above comes back empty rather
        // than null.
        this.discountList = new ArrayList<>();
        in.readList(this.discountList, CarSeriesCutPrice.class.getClassLoader());
    }

    public static final Parcelable.Creator<CarSeriesCutPriceSetModel> CREATOR = new Parcelable.Creator<CarSeriesCutPriceSetModel>() {
        @Override
        public CarSeriesCutPriceSetModel createFromParcel(Parcel source) {
            return new CarSeriesCutPriceSetModel(source);
        }

        @Override
        public CarSeriesCutPriceSetModel[] newArray(int size) {
            return new CarSeriesCutPriceSetModel[size];
        }
    };
}
