/*
 * Describes one brand in a discount list, with its id, name and series list read by Gson, plus a
 * section position that can be set and read through the SectionPosition methods; the whole object,
 * position included, can be written to and rebuilt from an Android Parcel.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.activity.ui.adapter.base.SectionPosition;

import java.util.List;

public class DiscountBrandModel implements SectionPosition {

    @SerializedName("brandId")
    private int brandId;
    @SerializedName("brandName")
    private String brandName;
    @SerializedName("series")
    private List<DiscountSeriesModel> series;

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public List<DiscountSeriesModel> getSeries() {
        return series;
    }

    public void setSeries(List<DiscountSeriesModel> series) {
        this.series = series;
    }

    public DiscountBrandModel() {
        super();
    }

    public DiscountBrandModel(int brandId, String brandName) {
        this.brandId = brandId;
        this.brandName = brandName;
    }

    /**
     * Has no SerializedName; setSectionPosition stores it and it travels through the parcel as the
     * last int.
     */
    private int position;

    @Override
    public void setSectionPosition(int position) {
        this.position = position;
    }

    @Override
    public int getSectionPosition() {
        return position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly, since Parcel values are read
        // back by position; a null series list is restored as null and each series is rebuilt
        // through DiscountSeriesModel.CREATOR.
        dest.writeInt(this.brandId);
        dest.writeString(this.brandName);
        dest.writeTypedList(this.series);
        dest.writeInt(this.position);
    }

    protected DiscountBrandModel(Parcel in) {
        this.brandId = in.readInt();
        this.brandName = in.readString();
        this.series = in.createTypedArrayList(DiscountSeriesModel.CREATOR);
        this.position = in.readInt();
    }

    public static final Parcelable.Creator<DiscountBrandModel> CREATOR = new Parcelable.Creator<DiscountBrandModel>() {
        @Override
        public DiscountBrandModel createFromParcel(Parcel source) {
            return new DiscountBrandModel(source);
        }

        @Override
        public DiscountBrandModel[] newArray(int size) {
            return new DiscountBrandModel[size];
        }
    };
}
