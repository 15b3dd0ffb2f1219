/*
 * Holds a car record's id, brand name, car name and icon string, filled from JSON by Gson through
 * the SerializedName keys or built directly with the constructor. The class is Parcelable, so it
 * can be passed between Android components. writeToParcel writes the fields in a fixed order that
 * the Parcel constructor reads back in. CREATOR calls that constructor when the platform unpacks a
 * single instance, and it builds empty arrays of the requested size.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CarRecInfo implements Parcelable {
    @SerializedName("carId")
    public long carId;
    @SerializedName("brandName")
    public String brandName;
    @SerializedName("carName")
    public String carName;
    @SerializedName("carIcon")
    public String carIcon;

    public CarRecInfo(long carId, String carNo, String carName, String carSubName, String carIcon) {
        this.carId = carId;

        this.brandName = carNo;
        this.carName = carName;
        this.carIcon = carIcon;
    }

    /**
     * Exposes carId under the name id, while the JSON key stays "carId".
     */
    public long getId() {
        return carId;
    }

    public void setId(long id) {
        this.carId = id;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarIcon() {
        return carIcon;
    }

    public void setCarIcon(String carIcon) {
        this.carIcon = carIcon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel is read back by position, so this order of one long then three strings must
        // match the Parcel constructor below. A new field has to be added at the same position in
        // both places.
        dest.writeLong(this.carId);
        dest.writeString(this.brandName);
        dest.writeString(this.carName);
        dest.writeString(this.carIcon);
    }

    public CarRecInfo(Parcel in) {
        this.carId = in.readLong();
        this.brandName = in.readString();
        this.carName = in.readString();
        this.carIcon = in.readString();
    }

    public static final Parcelable.Creator<CarRecInfo> CREATOR = new Parcelable.Creator<CarRecInfo>() {
        @Override
        public CarRecInfo createFromParcel(Parcel source) {
            return new CarRecInfo(source);
        }

        @Override
        public CarRecInfo[] newArray(int size) {
            return new CarRecInfo[size];
        }
    };
}
