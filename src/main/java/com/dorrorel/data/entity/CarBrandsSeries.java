/*
 * A recommended series with a string id, icon and name, parsed by Gson from seriesId, seriesIcon
 * and seriesName. It is Parcelable because CarBrands writes its recommendSeries list into a
 * Parcel, where each item flattens to three strings.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CarBrandsSeries implements Parcelable {

    @SerializedName("seriesId")
    private String seriesId;
    @SerializedName("seriesIcon")
    private String seriesIcon;
    @SerializedName("seriesName")
    private String seriesName;

    public String getSeriesId() {
        return seriesId;
    }

    public String getSeriesIcon() {
        return seriesIcon;
    }

    public String getSeriesName() {
        return seriesName;
    }

    /**
     * The three strings go out as id, icon, name, and the Parcel constructor reads them in that
     * order. A null field comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.seriesId);
        dest.writeString(this.seriesIcon);
        dest.writeString(this.seriesName);
    }

    public CarBrandsSeries() {
    }

    protected CarBrandsSeries(Parcel in) {
        this.seriesId = in.readString();
        this.seriesIcon = in.readString();
        this.seriesName = in.readString();
    }

    public static final Creator<CarBrandsSeries> CREATOR = new Creator<CarBrandsSeries>() {
        @Override
        public CarBrandsSeries createFromParcel(Parcel source) {
            return new CarBrandsSeries(source);
        }

        @Override
        public CarBrandsSeries[] newArray(int size) {
            return new CarBrandsSeries[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
