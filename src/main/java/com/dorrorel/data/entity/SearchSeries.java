/*
 * Wraps a page of series search results: a list of SearchSeriesEntity, a SearchChangeInfo and a
 * hasMore flag. Gson fills it, and it can pass through a Parcel. Here hasMore is declared boolean,
 * unlike the int flag in SearchNewsResult.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchSeries implements Parcelable {
    @SerializedName("hasMore")
    private boolean hasMore;

    @SerializedName("mSeriesInfo")
    private List<SearchSeriesEntity> mSeriesInfo;

    @SerializedName("changeInfo")
    private SearchChangeInfo changeInfo;

    public boolean isHasMore() {
        return hasMore;
    }

    public List<SearchSeriesEntity> getSeriesInfo() {
        return mSeriesInfo;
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
        // The flag is written as one byte, 1 or 0. The constructor treats any non-zero byte as
        // true.
        dest.writeByte(this.hasMore ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.mSeriesInfo);
        dest.writeParcelable(this.changeInfo, flags);
    }

    public SearchSeries() {
    }

    protected SearchSeries(Parcel in) {
        this.hasMore = in.readByte() != 0;
        // Built with SearchSeriesEntity.CREATOR to match what writeTypedList wrote. A null list
        // comes back as null.
        this.mSeriesInfo = in.createTypedArrayList(SearchSeriesEntity.CREATOR);
        this.changeInfo = in.readParcelable(SearchChangeInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<SearchSeries> CREATOR = new Parcelable.Creator<SearchSeries>() {
        @Override
        public SearchSeries createFromParcel(Parcel source) {
            return new SearchSeries(source);
        }

        @Override
        public SearchSeries[] newArray(int size) {
            return new SearchSeries[size];
        }
    };
}
