/*
 * Holds one competing series entry, with id, name, icon URL, guide price and upkeep read from
 * JSON, plus a position that callers set with setPosition. All six fields are parceled and read
 * back in one fixed order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CarSeriesCompetitor implements Parcelable {
    @SerializedName("seriesId")
    private long id;
    @SerializedName("seriesName")
    private String name;
    @SerializedName("seriesIcon")
    private String imageUrl;
    @SerializedName("guidePrice")
    private String price;
    @SerializedName("upkeep")
    private String upkeep;
    private int position;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getUpkeep() {
        return upkeep;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.imageUrl);
        dest.writeString(this.price);
        dest.writeString(this.upkeep);
        // position is written last, so the Parcel constructor must also read it last.
        dest.writeInt(position);
    }

    public CarSeriesCompetitor() {
    }

    protected CarSeriesCompetitor(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.imageUrl = in.readString();
        this.price = in.readString();
        this.upkeep = in.readString();
        this.position = in.readInt();
    }

    public static final Parcelable.Creator<CarSeriesCompetitor> CREATOR = new Parcelable.Creator<CarSeriesCompetitor>() {
        @Override
        public CarSeriesCompetitor createFromParcel(Parcel source) {
            return new CarSeriesCompetitor(source);
        }

        @Override
        public CarSeriesCompetitor[] newArray(int size) {
            return new CarSeriesCompetitor[size];
        }
    };
}
