/*
 * Wraps one page of news search results: a list of SearchNewsEntity items, an int hasMore flag and
 * a SearchChangeInfo. Gson fills it, and it can pass through a Parcel. The list is parceled with
 * SearchNewsEntity.CREATOR and the change info with its class name, so both nested types must stay
 * Parcelable.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchNewsResult implements Parcelable {
    @SerializedName("hasMore")
    private int hasMore;

    @SerializedName("newsList")
    private List<SearchNewsEntity> newsList;

    @SerializedName("changeInfo")
    private SearchChangeInfo changeInfo;

    /**
     * The JSON carries hasMore as an int, and only 1 gives true. A value of 0 or 2, or a missing
     * key that leaves the default 0, all give false.
     */
    public boolean getHasMore() {
        return hasMore==1;
    }

    public List<SearchNewsEntity> getNewsList() {
        return newsList;
    }

    public SearchChangeInfo getChangeInfo() {
        return changeInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.hasMore);
        dest.writeTypedList(this.newsList);
        dest.writeParcelable(this.changeInfo, flags);
    }

    public SearchNewsResult() {
    }

    protected SearchNewsResult(Parcel in) {
        this.hasMore = in.readInt();
        this.newsList = in.createTypedArrayList(SearchNewsEntity.CREATOR);
        // Uses SearchChangeInfo's class loader because readParcelable resolves the concrete class
        // from the name that writeParcelable stored. A null changeInfo is written as null and read
        // back as null.
        this.changeInfo = in.readParcelable(SearchChangeInfo.class.getClassLoader());
    }

    public static final Creator<SearchNewsResult> CREATOR = new Creator<SearchNewsResult>() {
        @Override
        public SearchNewsResult createFromParcel(Parcel source) {
            return new SearchNewsResult(source);
        }

        @Override
        public SearchNewsResult[] newArray(int size) {
            return new SearchNewsResult[size];
        }
    };
}
