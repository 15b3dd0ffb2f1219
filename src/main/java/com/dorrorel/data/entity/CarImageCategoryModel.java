/*
 * A picture category that acts as a section header in section-list widgets: text gives the
 * category name and getChildren gives its images. Gson fills it from JSON, including AR and
 * see-car info. The Parcel form writes superclass state first, then the id, name, short name,
 * count and image list, and reads them back in that same order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.lib.widgets.data.impl.SectionHeaderImpl;

import java.util.List;

public class CarImageCategoryModel extends SectionHeaderImpl<CarImageModel> {
    @SerializedName("categoryId")
    private long categoryId;
    /**
     * arInfo and seeCarInfo are not written to the Parcel, so a copy rebuilt from one has them
     * null.
     */
    @SerializedName("arInfo")
    private ARInfo arInfo;
    @SerializedName("categoryName")
    private String categoryName;
    @SerializedName("shortName")
    private String shortName;
    /**
     * Returned as parsed from JSON, not derived from the size of imageList.
     */
    @SerializedName("imageCount")
    private int imageCount;
    @SerializedName("imageList")
    private List<CarImageModel> imageList;
    @SerializedName("seeCarInfo")
    private List<SeeCarInfo> seeCarInfo;

    /**
     * Always true, so every category is treated as a header row with its images as the rows
     * beneath.
     */
    @Override
    public boolean isHeader() {
        return true;
    }

    @Override
    public String text() {
        return categoryName;
    }

    public ARInfo getArInfo() {
        return arInfo;
    }

    public void setArInfo(ARInfo arInfo) {
        this.arInfo = arInfo;
    }

    @Override
    public List<CarImageModel> getChildren() {
        return imageList;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getShortName() {
        return shortName;
    }

    public int getImageCount() {
        return imageCount;
    }

    public List<CarImageModel> getImageList() {
        return imageList;
    }

    public List<SeeCarInfo> getSeeCarInfo() {
        return seeCarInfo;
    }

    public CarImageCategoryModel() {
    }

    /**
     * super.writeToParcel must come first to match super(in) as the first step of the Parcel
     * constructor. The five fields then follow in the order the constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.categoryId);
        dest.writeString(this.categoryName);
        dest.writeString(this.shortName);
        dest.writeInt(this.imageCount);
        dest.writeTypedList(this.imageList);
    }

    protected CarImageCategoryModel(Parcel in) {
        super(in);
        this.categoryId = in.readLong();
        this.categoryName = in.readString();
        this.shortName = in.readString();
        this.imageCount = in.readInt();
        this.imageList = in.createTypedArrayList(CarImageModel.CREATOR);
    }

    public static final Parcelable.Creator<CarImageCategoryModel> CREATOR = new Parcelable.Creator<CarImageCategoryModel>() {
        @Override
        public CarImageCategoryModel createFromParcel(Parcel source) {
            return new CarImageCategoryModel(source);
        }

        @Override
        public CarImageCategoryModel[] newArray(int size) {
            return new CarImageCategoryModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
