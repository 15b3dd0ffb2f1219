/*
 * Response model that splits a brand's sub-brands into on-sale and not-on-sale lists, each filled
 * by Gson, together with the brand info.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarSubBrands extends Entity implements Parcelable {

    @SerializedName("saleSubBrandList")
    private List<CarSubBrand> onSale;
    @SerializedName("unSaleSubBrandList")
    private List<CarSubBrand> notOnSale;
    @SerializedName("brandInfo")
    private CarBrandInfo carBrandInfo;

    public CarBrandInfo getCarBrandInfo() {
        return carBrandInfo;
    }

    public List<CarSubBrand> getOnSale() {
        return onSale;
    }

    public List<CarSubBrand> getNotOnSale() {
        return notOnSale;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the two lists are written, each through CarSubBrand's own parceling. carBrandInfo is
     * left out, so a copy rebuilt from a Parcel has it null, and the constructor below must read
     * the lists in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.onSale);
        dest.writeTypedList(this.notOnSale);
    }

    public CarSubBrands() {
    }

    protected CarSubBrands(Parcel in) {
        this.onSale = in.createTypedArrayList(CarSubBrand.CREATOR);
        this.notOnSale = in.createTypedArrayList(CarSubBrand.CREATOR);
    }

    public static final Parcelable.Creator<CarSubBrands> CREATOR = new Parcelable.Creator<CarSubBrands>() {
        @Override
        public CarSubBrands createFromParcel(Parcel source) {
            return new CarSubBrands(source);
        }

        @Override
        public CarSubBrands[] newArray(int size) {
            return new CarSubBrands[size];
        }
    };
}
