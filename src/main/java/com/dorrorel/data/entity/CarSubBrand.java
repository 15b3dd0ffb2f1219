/*
 * A sub-brand section header whose children are its car series, built from the subBrandName,
 * seriesList and seriesNum keys. isHeader always reports true, and text() gives the name as the
 * label. Parceling writes the parent's state first, then name, series and seriesNum, and the
 * Parcel constructor reads them back in that order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.lib.widgets.data.impl.SectionHeaderImpl;

import java.util.List;

public class CarSubBrand extends SectionHeaderImpl<CarSeries> {


    @SerializedName("subBrandName")
    private String name;
    @SerializedName("seriesList")
    private List<CarSeries> series;
    /**
     * Kept as sent; nothing here checks it against the size of the series list.
     */
    @SerializedName("seriesNum")
    private int seriesNum;

    @Override
    public boolean isHeader() {
        return true;
    }

    @Override
    public String text() {
        return name;
    }

    public String getName() {
        return name;
    }

    public List<CarSeries> getSeries() {
        return series;
    }

    public int getSeriesNum() {
        return seriesNum;
    }

    /**
     * Returns the same list as getSeries, so a change made through either one affects both.
     */
    @Override
    public List<CarSeries> getChildren() {
        return series;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeTypedList(this.series);
        dest.writeInt(this.seriesNum);
    }

    protected CarSubBrand(Parcel in) {
        super(in);
        this.name = in.readString();
        this.series = in.createTypedArrayList(CarSeries.CREATOR);
        this.seriesNum = in.readInt();
    }

    public static final Parcelable.Creator<CarSubBrand> CREATOR = new Parcelable.Creator<CarSubBrand>() {
        @Override
        public CarSubBrand createFromParcel(Parcel source) {
            return new CarSubBrand(source);
        }

        @Override
        public CarSubBrand[] newArray(int size) {
            return new CarSubBrand[size];
        }
    };
}
