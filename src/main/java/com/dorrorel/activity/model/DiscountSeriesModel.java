/*
 * Holds one car series id and name, read by Gson or built directly, and nested in
 * DiscountBrandModel parcels through its CREATOR.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DiscountSeriesModel implements Parcelable {

    @SerializedName("seriesId")
    private int seriesId;
    @SerializedName("seriesName")
    private String seriesName;

    public int getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public DiscountSeriesModel() {
        super();
    }

    public DiscountSeriesModel(int seriesId, String seriesName) {
        this.seriesId = seriesId;
        this.seriesName = seriesName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads seriesId then seriesName in this same order; swapping one
        // side alone would make the int and string reads misalign.
        dest.writeInt(this.seriesId);
        dest.writeString(this.seriesName);
    }

    protected DiscountSeriesModel(Parcel in) {
        this.seriesId = in.readInt();
        this.seriesName = in.readString();
    }

    /**
     * Used by DiscountBrandModel to rebuild its typed series list; newArray only allocates an
     * empty array of the given size.
     */
    public static final Parcelable.Creator<DiscountSeriesModel> CREATOR = new Parcelable.Creator<DiscountSeriesModel>() {
        @Override
        public DiscountSeriesModel createFromParcel(Parcel source) {
            return new DiscountSeriesModel(source);
        }

        @Override
        public DiscountSeriesModel[] newArray(int size) {
            return new DiscountSeriesModel[size];
        }
    };
}
