/*
 * A car entry for comparison. It extends CarModel with a series id and two flags read from JSON,
 * and the ActiveAndroid @Table annotation names its table "cars". Its parcel form appends only the
 * favorite flag after CarModel's data. The Parcel constructor must read back in the same order
 * that writeToParcel writes.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "cars")
public class CarCompareCarModel extends CarModel {

    private boolean askPriceEnable;

    private boolean favorite;

    private int seriesId;

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public void setAskPriceEnable(boolean askPriceEnable) {
        this.askPriceEnable = askPriceEnable;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isAskPriceEnable() {
        return askPriceEnable;
    }

    @Override
    public CarModel analyse(Object json) throws JSONException {
        if (null == json) return null;
        JSONObject o = build(json);
        seriesId = o.optInt("seriesId");
        // The server sends flags as integers. Only exactly 1 counts as true, so 0, a missing key
        // or any other number gives false.
        favorite = o.optInt("isCollected") == 1;
        // The car id and the names go through inherited setters. The key "isAskPrice" uses the
        // same 1-means-true rule below.
        setCarId(o.optInt("carId"));
        setCarName(o.optString("carName"));
        setSeriesName(o.optString("seriesName"));
        askPriceEnable = o.optInt("isAskPrice") == 1;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // This byte is written after the superclass data, and the Parcel constructor reads it back
        // at the same position.
        dest.writeByte(this.favorite ? (byte) 1 : (byte) 0);
    }

    public CarCompareCarModel() {
    }

    protected CarCompareCarModel(Parcel in) {
        super(in);
        // A nonzero byte restores true, which matches the 1/0 byte written above.
        this.favorite = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CarCompareCarModel> CREATOR = new Parcelable.Creator<CarCompareCarModel>() {
        @Override
        public CarCompareCarModel createFromParcel(Parcel source) {
            return new CarCompareCarModel(source);
        }

        @Override
        public CarCompareCarModel[] newArray(int size) {
            return new CarCompareCarModel[size];
        }
    };
}
