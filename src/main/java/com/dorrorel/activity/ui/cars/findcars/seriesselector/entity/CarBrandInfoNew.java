/*
 * Holds one car brand's id, name, icon and description, filled by Gson from JSON keys of the same
 * names. It can be passed between Android components through a Parcel, which the Parcel
 * constructor reads back in the order writeToParcel writes.
 */
package com.dorrorel.activity.ui.cars.findcars.seriesselector.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CarBrandInfoNew implements Parcelable {

    @SerializedName("brandId")
    private int brandId;
    @SerializedName("brandName")
    private String brandName;
    @SerializedName("brandIcon")
    private String brandIcon;
    @SerializedName("description")
    private String description;

    public CarBrandInfoNew() {
    }

    /**
     * Reads one int and then three strings. This order must match writeToParcel exactly, or the
     * values land in the wrong fields.
     */
    protected CarBrandInfoNew(Parcel in) {
        brandId = in.readInt();
        brandName = in.readString();
        brandIcon = in.readString();
        description = in.readString();
    }

    /**
     * Android calls this to rebuild an instance from a Parcel or to allocate an array of them.
     */
    public static final Creator<CarBrandInfoNew> CREATOR = new Creator<CarBrandInfoNew>() {
        @Override
        public CarBrandInfoNew createFromParcel(Parcel in) {
            return new CarBrandInfoNew(in);
        }

        @Override
        public CarBrandInfoNew[] newArray(int size) {
            return new CarBrandInfoNew[size];
        }
    };

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandIcon() {
        return brandIcon;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(brandId);
        dest.writeString(brandName);
        dest.writeString(brandIcon);
        dest.writeString(description);
    }
}
