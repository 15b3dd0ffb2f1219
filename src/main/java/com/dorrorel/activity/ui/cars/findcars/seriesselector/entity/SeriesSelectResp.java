/*
 * Top-level response for the series selector: brand info, the car levels, and two lists of
 * sub-level groups, one for series on sale and one for series not on sale, all filled by Gson from
 * the named keys. It declares Parcelable, but writeToParcel writes nothing and the Parcel
 * constructor reads nothing. An instance passed through a Parcel therefore comes back with every
 * field null.
 */
package com.dorrorel.activity.ui.cars.findcars.seriesselector.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SeriesSelectResp implements Parcelable {

    @SerializedName("brandInfo")
    private CarBrandInfoNew carBrandInfo;
    @SerializedName("carsLevel")
    private List<CarsLevelItem> carsLevel;
    @SerializedName("saleSubLevelList")
    private List<LevelListItem> saleSubLevelList;
    @SerializedName("unsaleSubLevelList")
    private List<LevelListItem> unSaleSubLevelList;

    /**
     * Reads nothing, which matches the empty writeToParcel, so the Parcel stays in step.
     */
    protected SeriesSelectResp(Parcel in) {

    }

    public static final Creator<SeriesSelectResp> CREATOR = new Creator<SeriesSelectResp>() {
        @Override
        public SeriesSelectResp createFromParcel(Parcel in) {
            return new SeriesSelectResp(in);
        }

        @Override
        public SeriesSelectResp[] newArray(int size) {
            return new SeriesSelectResp[size];
        }
    };

    public CarBrandInfoNew getCarBrandInfo() {
        return carBrandInfo;
    }

    public List<CarsLevelItem> getCarsLevel() {
        return carsLevel;
    }

    public List<LevelListItem> getSaleSubLevelList() {
        return saleSubLevelList;
    }

    public List<LevelListItem> getUnSaleSubLevelList() {
        return unSaleSubLevelList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
