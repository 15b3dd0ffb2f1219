/*
 * Describes a sort menu: its position and size as doubles plus the options it offers, mapped by
 * Gson from JSON keys. The five numbers and the option list are parcelled in one order that the
 * Parcel constructor reads back. Only marginTop, height and options have getters. x, y and width
 * are still written and read so that every later value stays in its place.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PostSort implements Parcelable {

    @SerializedName("marginTop")
    private double marginTop;
    @SerializedName("x")
    private double x;
    @SerializedName("y")
    private double y;
    @SerializedName("height")
    private double height;
    @SerializedName("width")
    private double width;

    @SerializedName("options")
    private ArrayList<PostSortItem> options;

    public double getMarginTop() {
        return marginTop;
    }

    public double getHeight() {
        return height;
    }

    public ArrayList<PostSortItem> getOptions() {
        return options;
    }

    public PostSort() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is marginTop, x, y, height, width, then options. Reading any double out of
        // place shifts every value after it, so swapping x and y on one side would give each the
        // other's value.
        dest.writeDouble(this.marginTop);
        dest.writeDouble(this.x);
        dest.writeDouble(this.y);
        dest.writeDouble(this.height);
        dest.writeDouble(this.width);
        dest.writeTypedList(this.options);
    }

    protected PostSort(Parcel in) {
        this.marginTop = in.readDouble();
        this.x = in.readDouble();
        this.y = in.readDouble();
        this.height = in.readDouble();
        this.width = in.readDouble();
        this.options = in.createTypedArrayList(PostSortItem.CREATOR);
    }

    public static final Parcelable.Creator<PostSort> CREATOR = new Parcelable.Creator<PostSort>() {
        @Override
        public PostSort createFromParcel(Parcel source) {
            return new PostSort(source);
        }

        @Override
        public PostSort[] newArray(int size) {
            return new PostSort[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
