/*
 * Extends Car with a car icon URL and a price string from JSON, and appends both to the parcel
 * after the superclass's own data.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DealerCar extends Car {

    public static final Parcelable.Creator<DealerCar> CREATOR = new Parcelable.Creator<DealerCar>() {
        @Override
        public DealerCar createFromParcel(Parcel in) {
            return new DealerCar(in);
        }

        @Override
        public DealerCar[] newArray(int size) {
            return new DealerCar[size];
        }
    };

    @SerializedName("carIcon") private String carIcon;

    @SerializedName("price") private String price;

    public String getCarIcon() {
        return carIcon;
    }

    /**
     * Returns this class's own "price" field instead of the superclass implementation.
     */
    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Superclass data goes first, then price and carIcon; the Parcel constructor calls super(in)
     * first and reads them in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.price);
        dest.writeString(this.carIcon);
    }

    public DealerCar() {
    }

    protected DealerCar(Parcel in) {
        super(in);
        this.price = in.readString();
        this.carIcon = in.readString();
    }
}
