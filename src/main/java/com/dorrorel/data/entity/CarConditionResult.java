/*
 * One page of series matching a set of car conditions: the count of matching series, the series
 * list and a hasMore flag, parsed by Gson and Parcelable. Setters let callers replace the count,
 * the flag or the list after parsing.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarConditionResult extends Entity implements Parcelable {
    @SerializedName("seriesNum")
    private int seriesNum;
    @SerializedName("seriesList")
    private List<CarConditionSeries> seriesList;
    /**
     * Kept as the raw int from JSON. No helper here turns it into a boolean, so callers compare it
     * themselves.
     */
    @SerializedName("hasMore")
    int hasMore;

    public int getSeriesNum() {
        return seriesNum;
    }

    public int getHasMore() {
        return hasMore;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public void setSeriesNum(int seriesNum) {
        this.seriesNum = seriesNum;
    }

    public List<CarConditionSeries> getSeriesList() {
        return seriesList;
    }

    public void setSeriesList(List<CarConditionSeries> seriesList) {
        this.seriesList = seriesList;
    }

    public CarConditionResult() {
    }

    /**
     * Writes seriesNum, then hasMore, then seriesList. The Parcel constructor reads them in the
     * same order and rebuilds each series through CarConditionSeries.CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.seriesNum);
        dest.writeInt(this.hasMore);
        dest.writeTypedList(this.seriesList);
    }

    protected CarConditionResult(Parcel in) {
        this.seriesNum = in.readInt();
        this.hasMore = in.readInt();
        this.seriesList = in.createTypedArrayList(CarConditionSeries.CREATOR);
    }

    public static final Creator<CarConditionResult> CREATOR = new Creator<CarConditionResult>() {
        @Override
        public CarConditionResult createFromParcel(Parcel source) {
            return new CarConditionResult(source);
        }

        @Override
        public CarConditionResult[] newArray(int size) {
            return new CarConditionResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
