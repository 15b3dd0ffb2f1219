/*
 * Holds one car sub-series that Gson fills from the JSON keys subSeriesName, subSeriesId and
 * carList, and presents it as a section header whose label is the name and whose children are its
 * cars. It can also be passed between Android components as a Parcelable. The superclass state
 * goes first, then the name, id and car list, and the Parcel constructor reads them back in
 * exactly that order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.lib.widgets.data.impl.SectionHeaderImpl;

import java.util.List;

public class CarSubSeries extends SectionHeaderImpl<Car> implements Parcelable {

    @SerializedName("subSeriesName")
    private String subSeriesName;

    @SerializedName("subSeriesId")
    private int subSeriesId;

    @SerializedName("carList")
    private List<Car> carList;

    public String getSubSeriesName() {
        return subSeriesName;
    }

    public void setSubSeriesName(String subSeriesName) {
        this.subSeriesName = subSeriesName;
    }

    public int getSubSeriesId() {
        return subSeriesId;
    }

    public void setSubSeriesId(int subSeriesId) {
        this.subSeriesId = subSeriesId;
    }

    @Override
    public String text() {
        return subSeriesName;
    }

    @Override
    public boolean isHeader() {
        return true;
    }

    @Override
    public List<Car> getChildren() {
        return carList;
    }

    public void setCarList(List<Car> carList) {
        this.carList = carList;
    }

    public CarSubSeries() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields are written before this class's own, to match the super(in) call that
        // runs first in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.subSeriesName);
        dest.writeInt(this.subSeriesId);
        // writeTypedList records a null list as -1, which createTypedArrayList below turns back
        // into null.
        dest.writeTypedList(this.carList);
    }

    protected CarSubSeries(Parcel in) {
        super(in);
        this.subSeriesName = in.readString();
        this.subSeriesId = in.readInt();
        this.carList = in.createTypedArrayList(Car.CREATOR);
    }

    public static final Parcelable.Creator<CarSubSeries> CREATOR = new Parcelable.Creator<CarSubSeries>() {
        public CarSubSeries createFromParcel(Parcel source) {
            return new CarSubSeries(source);
        }

        public CarSubSeries[] newArray(int size) {
            return new CarSubSeries[size];
        }
    };
}
