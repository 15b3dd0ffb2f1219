/*
 * Wraps the list of video categories that Gson maps from the JSON key "categorys", and parcels it
 * as a typed list. Each element goes through XTVCategory's own writeToParcel and its CREATOR. Only
 * categoryList is written to the Parcel, and the Parcel constructor reads only that list back.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class XTVCategoryList extends Entity implements Parcelable {

    /**
     * Null when the JSON has no "categorys" key; getCategoryList returns the stored list
     * unchanged.
     */
    @SerializedName("categorys")
    private List<XTVCategory> categoryList;

    public List<XTVCategory> getCategoryList() {
        return categoryList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the element count and then each category through its writeToParcel, or a null
        // marker when the list is null.
        dest.writeTypedList(this.categoryList);
    }

    public XTVCategoryList() {
    }

    protected XTVCategoryList(Parcel in) {
        // Rebuilds the list through XTVCategory.CREATOR. A list written as null comes back as
        // null.
        this.categoryList = in.createTypedArrayList(XTVCategory.CREATOR);
    }

    public static final Parcelable.Creator<XTVCategoryList> CREATOR = new Parcelable.Creator<XTVCategoryList>() {
        @Override
        public XTVCategoryList createFromParcel(Parcel source) {
            return new XTVCategoryList(source);
        }

        @Override
        public XTVCategoryList[] newArray(int size) {
            return new XTVCategoryList[size];
        }
    };
}
