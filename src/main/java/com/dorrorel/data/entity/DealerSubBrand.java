/*
 * Represents one sub-brand section header whose children are car series, parsed from JSON. It
 * reports itself as a header, uses the sub-brand name as its text and returns the series list as
 * its children. Parceling writes the inherited header state, then the name, then the series as a
 * typed list, and the Parcel constructor reads them back in the same order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.lib.widgets.data.impl.SectionHeaderImpl;

import java.util.ArrayList;
import java.util.List;

public class DealerSubBrand extends SectionHeaderImpl<DealerCarSeries> implements Parcelable{

    @SerializedName("subBrandName") private String subBrandName;
    @SerializedName("seriesList") private ArrayList<DealerCarSeries> seriesList;

    @Override
    public String text() {
        return subBrandName;
    }

    @Override
    public boolean isHeader() {
        return true;
    }

    /**
     * Returns the stored series list itself, not a copy, or null when the JSON had no seriesList.
     */
    @Override
    public List<DealerCarSeries> getChildren() {
        return seriesList;
    }

    public String getSubBrandName() {
        return subBrandName;
    }

    public ArrayList<DealerCarSeries> getSeriesList() {
        return seriesList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.subBrandName);
        dest.writeTypedList(this.seriesList);
    }

    public DealerSubBrand() {
    }

    protected DealerSubBrand(Parcel in) {
        super(in);
        this.subBrandName = in.readString();
        // DealerCarSeries.CREATOR rebuilds each series; a null list written by writeToParcel reads
        // back as null.
        this.seriesList = in.createTypedArrayList(DealerCarSeries.CREATOR);
    }

    public static final Parcelable.Creator<DealerSubBrand> CREATOR = new Parcelable.Creator<DealerSubBrand>() {
        @Override
        public DealerSubBrand createFromParcel(Parcel source) {
            return new DealerSubBrand(source);
        }

        @Override
        public DealerSubBrand[] newArray(int size) {
            return new DealerSubBrand[size];
        }
    };
}
