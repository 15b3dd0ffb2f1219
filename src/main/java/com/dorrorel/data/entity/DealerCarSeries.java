/*
 * Holds one car series from a JSON response: Gson fills the four fields from the keys in their
 * annotations. It also crosses Android process or Activity boundaries as a Parcelable. The Parcel
 * written by writeToParcel is read back by the Parcel constructor, which CREATOR calls. Both pass
 * through SectionPositionImpl first and then handle the fields in one fixed order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.lib.widgets.data.impl.SectionPositionImpl;

public class DealerCarSeries extends SectionPositionImpl implements Parcelable {
    /**
     * Gson maps the JSON key "seriesId" to this field, so the key, not the field name, must match
     * the server payload.
     */
    @SerializedName("seriesId")
    public long id;
    @SerializedName("seriesName")
    public String name;
    @SerializedName("seriesIcon")
    public String imageUrl;
    @SerializedName("price")
    public String price;

    public DealerCarSeries() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass data goes first because the Parcel constructor calls super(in) before
        // reading anything else. Any field added here must be written and read at the same
        // position in both methods.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.imageUrl);
        dest.writeString(this.price);
    }

    public DealerCarSeries(Parcel in) {
        super(in);
        this.id = in.readLong();
        this.name = in.readString();
        this.imageUrl = in.readString();
        this.price = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances; newArray only allocates
     * an array of nulls.
     */
    public static final Creator<DealerCarSeries> CREATOR = new Creator<DealerCarSeries>() {
        @Override
        public DealerCarSeries createFromParcel(Parcel source) {
            return new DealerCarSeries(source);
        }

        @Override
        public DealerCarSeries[] newArray(int size) {
            return new DealerCarSeries[size];
        }
    };
}
