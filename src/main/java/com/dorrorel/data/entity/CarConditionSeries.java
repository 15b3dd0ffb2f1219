/*
 * A CarSeries extended with a car count and a series image, both parsed by Gson. Its Parcel form
 * appends these two fields after whatever CarSeries writes.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CarConditionSeries extends CarSeries implements Parcelable {

    @SerializedName("carNumber")
    private int number;
    @SerializedName("seriesImage")
    private String seriesImage;

    public String getSeriesImage() {
        return seriesImage;
    }

    public int getNumber() {
        return number;
    }

    public CarConditionSeries() {
    }

    /**
     * super.writeToParcel must run first because the Parcel constructor calls super(in) before
     * reading. After it, seriesImage is written before number, the reverse of their declaration
     * order, and the reader follows this write order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.seriesImage);
        dest.writeInt(this.number);
    }

    protected CarConditionSeries(Parcel in) {
        super(in);
        this.seriesImage = in.readString();
        this.number = in.readInt();
    }

    public static final Creator<CarConditionSeries> CREATOR = new Creator<CarConditionSeries>() {
        @Override
        public CarConditionSeries createFromParcel(Parcel source) {
            return new CarConditionSeries(source);
        }

        @Override
        public CarConditionSeries[] newArray(int size) {
            return new CarConditionSeries[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
