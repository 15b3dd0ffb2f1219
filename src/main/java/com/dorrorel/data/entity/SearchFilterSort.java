/*
 * One sort option of a search filter: a name to show and a value string, kept exactly as the JSON
 * gives them. SearchFilter rebuilds its seriesSorts list through CREATOR. The Parcel constructor
 * reads sortName then sortValue, matching writeToParcel.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchFilterSort implements Parcelable {
    @SerializedName("sortName")
    private String sortName;
    @SerializedName("sortValue")
    private String sortValue;

    public String getSortName() {
        return sortName;
    }

    public String getSortValue() {
        return sortValue;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Swapping these two writes without swapping the reads would silently exchange name and
        // value, since both are strings.
        dest.writeString(this.sortName);
        dest.writeString(this.sortValue);
    }

    public SearchFilterSort() {
    }

    protected SearchFilterSort(Parcel in) {
        this.sortName = in.readString();
        this.sortValue = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SearchFilterSort> CREATOR = new Parcelable.Creator<SearchFilterSort>() {
        @Override
        public SearchFilterSort createFromParcel(Parcel source) {
            return new SearchFilterSort(source);
        }

        @Override
        public SearchFilterSort[] newArray(int size) {
            return new SearchFilterSort[size];
        }
    };
}
