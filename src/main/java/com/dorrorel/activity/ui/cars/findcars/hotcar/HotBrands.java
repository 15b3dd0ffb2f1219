/*
 * Parses the hot-brands response, whose "subBrandList" JSON array becomes a list of CarBrandsTab.
 * It extends Entity, which the presenter relies on for isSuccess and getMessage, and it is
 * Parcelable. Only the tab list is written to and read from a Parcel.
 */
package com.dorrorel.activity.ui.cars.findcars.hotcar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.entity.CarBrandsTab;
import com.dorrorel.data.entity.Entity;

import java.util.List;

public class HotBrands extends Entity implements Parcelable {

    @SerializedName("subBrandList")
    private List<CarBrandsTab> tabs;

    public List<CarBrandsTab> getTabs() {
        return tabs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the list length, or a null marker, followed by each tab. The
        // Parcel constructor must read it back with createTypedArrayList.
        dest.writeTypedList(this.tabs);
    }

    public HotBrands() {
    }

    protected HotBrands(Parcel in) {
        // A null list that was written is read back as null, so getTabs can still return null
        // after parceling.
        this.tabs = in.createTypedArrayList(CarBrandsTab.CREATOR);
    }

    public static final Parcelable.Creator<HotBrands> CREATOR = new Parcelable.Creator<HotBrands>() {
        @Override
        public HotBrands createFromParcel(Parcel source) {
            return new HotBrands(source);
        }

        @Override
        public HotBrands[] newArray(int size) {
            return new HotBrands[size];
        }
    };
}
