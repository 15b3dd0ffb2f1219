/*
 * A video category made of an id and a name, mapped by Gson from "categoryId" and "categoryName".
 * It is parceled as a long followed by a string, which the protected constructor reads back in the
 * same order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class XTVCategory implements Parcelable{

    /**
     * Android calls this to rebuild categories, including from the typed list that XTVCategoryList
     * writes.
     */
    public static final Creator<XTVCategory> CREATOR = new Creator<XTVCategory>() {
        @Override
        public XTVCategory createFromParcel(Parcel source) {
            return new XTVCategory(source);
        }

        @Override
        public XTVCategory[] newArray(int size) {
            return new XTVCategory[size];
        }
    };
    @SerializedName("categoryId")
    private long id;
    @SerializedName("categoryName")
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Leaves the id at 0 and the name null until Gson fills them.
     */
    public XTVCategory(){}

    /**
     * Reads the long id and then the name, matching writeToParcel.
     */
    protected XTVCategory(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
    }


}
