/*
 * One entry parsed from JSON, holding type, name, series image, local price, web link, id, count
 * and price color. It is usable both as a Parcelable and as a MultiItemEntity row for the
 * BaseRecyclerViewAdapterHelper adapter library.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class Associative implements Parcelable, MultiItemEntity {
    @SerializedName("type")
    private int type;
    @SerializedName("name")
    private String name;
    @SerializedName("seriesImage")
    private String seriesImage;
    @SerializedName("localPrice")
    private String localPrice;
    @SerializedName("webLink")
    private String webLink;
    @SerializedName("id")
    private long id;
    @SerializedName("count")
    private int count;
    @SerializedName("priceColor")
    private int priceColor;

    /**
     * Setters exist only for type, name and id, so an entry built in code rather than parsed
     * carries just those three values.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSeriesImage() {
        return seriesImage;
    }

    public String getLocalPrice() {
        return localPrice;
    }

    public String getWebLink() {
        return webLink;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public int getPriceColor() {
        return priceColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeString(this.seriesImage);
        dest.writeString(this.localPrice);
        dest.writeString(this.webLink);
        dest.writeLong(this.id);
        dest.writeInt(this.count);
    }

    public Associative() {
    }

    protected Associative(Parcel in) {
        this.type = in.readInt();
        this.name = in.readString();
        this.seriesImage = in.readString();
        this.localPrice = in.readString();
        this.webLink = in.readString();
        this.id = in.readLong();
        this.count = in.readInt();
    }

    public static final Parcelable.Creator<Associative> CREATOR = new Parcelable.Creator<Associative>() {
        @Override
        public Associative createFromParcel(Parcel source) {
            return new Associative(source);
        }

        @Override
        public Associative[] newArray(int size) {
            return new Associative[size];
        }
    };

    /**
     * Always 0, so a multi-type adapter treats every Associative as one view type, whatever the
     * type field holds.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
