/*
 * A recommended brand decoded from JSON, holding its id, icon and name, and parcelled in that same
 * order. Here the brand id is a long, while FindCarNewEnergyBrands stores its brandId as an int.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FindCarNewEnergyRecommend implements Parcelable {

    @SerializedName("brandId")
    private long brandId;

    @SerializedName("brandIcon")
    private String brandIcon;

    @SerializedName("brandName")
    private String brandName;

    public FindCarNewEnergyRecommend() {
    }

    public long getBrandId() {
        return brandId;
    }

    public String getBrandIcon() {
        return brandIcon;
    }

    public String getBrandName() {
        return brandName;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: id as a long, then icon, then name.
     */
    protected FindCarNewEnergyRecommend(Parcel in) {
        this.brandId = in.readLong();
        this.brandIcon = in.readString();
        this.brandName = in.readString();
    }

    public static final Creator<FindCarNewEnergyRecommend> CREATOR = new Creator<FindCarNewEnergyRecommend>() {
        @Override
        public FindCarNewEnergyRecommend createFromParcel(Parcel source) {
            return new FindCarNewEnergyRecommend(source);
        }

        @Override
        public FindCarNewEnergyRecommend[] newArray(int size) {
            return new FindCarNewEnergyRecommend[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep in step with the Parcel constructor. A change in type, such as writeInt in place of
     * writeLong, would shift every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.brandId);
        dest.writeString(this.brandIcon);
        dest.writeString(this.brandName);
    }
}
