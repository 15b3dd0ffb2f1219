/*
 * Gson model for one car-series row that also works as a multi-type adapter item. It holds price
 * strings, int sale and used-car codes, and link and phone strings. itemType has no
 * @SerializedName: callers set it through SeriesInfo(int) or setItemType, and getItemType gives it
 * to the adapter to choose a row layout. Parceling moves fifteen values, with itemType written
 * twelfth, so the row type survives a trip through a Parcel.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class SeriesInfo implements Parcelable, MultiItemEntity {
    @SerializedName("seriesId")
    private int seriesId;
    @SerializedName("seriesName")
    private String seriesName;
    @SerializedName("imageUrl")
    private String imageUrl;
    /**
     * startPrice, cutPrice and guidePrice are separate text prices; the code never calculates one
     * from another.
     */
    @SerializedName("startPrice")
    private String startPrice;
    @SerializedName("cutPrice")
    private String cutPrice;
    @SerializedName("guidePrice")
    private String guidePrice;
    /**
     * Returned as a raw int; unlike isSaleOn and isUsedCar, it has no boolean helper.
     */
    @SerializedName("saleType")
    private int saleType;
    @SerializedName("isUsedCar")
    private int isUsedCar;
    @SerializedName("usedCarUrl")
    private String usedCarUrl;
    /**
     * Int code that getSaleOn reads as true only for 1; isSaleOnText holds a separate display text
     * and is not derived from it.
     */
    @SerializedName("isSaleOn")
    private int isSaleOn;
    @SerializedName("isSaleOnText")
    private String isSaleOnText;
    @SerializedName("saleUrl")
    private String saleUrl;
    @SerializedName("wapUrl")
    private String wapUrl;
    @SerializedName("saleTel")
    private String saleTel;

    private int itemType;

    public String getIsSaleOnText() {
        return isSaleOnText;
    }

    /**
     * Sets only itemType and leaves every server field at null or 0.
     */
    public SeriesInfo(int itemType) {
        this.itemType = itemType;
    }

    public SeriesInfo() {
    }

    public int getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public String getCutPrice() {
        return cutPrice;
    }

    public String getGuidePrice() {
        return guidePrice;
    }

    public int getSaleType() {
        return saleType;
    }

    /**
     * True only when isSaleOn is 1; 0 or 2, for example, give false.
     */
    public boolean getSaleOn() {
        return isSaleOn == 1;
    }

    /**
     * The same rule applies to the used-car code: only 1 is true.
     */
    public boolean isUsedCar() {
        return isUsedCar == 1;
    }

    public String getUsedCarUrl() {
        return usedCarUrl;
    }

    public String getSaleUrl() {
        return saleUrl;
    }

    public String getWapUrl() {
        return wapUrl;
    }

    public String getSaleTel() {
        return saleTel;
    }


    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.seriesId);
        dest.writeString(this.seriesName);
        dest.writeString(this.imageUrl);
        dest.writeString(this.startPrice);
        dest.writeString(this.cutPrice);
        dest.writeString(this.guidePrice);
        dest.writeInt(this.saleType);
        dest.writeInt(this.isUsedCar);
        dest.writeString(this.usedCarUrl);
        dest.writeInt(this.isSaleOn);
        dest.writeString(this.isSaleOnText);
        dest.writeInt(this.itemType);
        dest.writeString(this.saleUrl);
        dest.writeString(this.wapUrl);
        dest.writeString(this.saleTel);
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected SeriesInfo(Parcel in) {
        this.seriesId = in.readInt();
        this.seriesName = in.readString();
        this.imageUrl = in.readString();
        this.startPrice = in.readString();
        this.cutPrice = in.readString();
        this.guidePrice = in.readString();
        this.saleType = in.readInt();
        this.isUsedCar = in.readInt();
        this.usedCarUrl = in.readString();
        this.isSaleOn = in.readInt();
        this.isSaleOnText = in.readString();
        this.itemType = in.readInt();
        this.saleUrl = in.readString();
        this.wapUrl = in.readString();
        this.saleTel = in.readString();
    }

    public static final Parcelable.Creator<SeriesInfo> CREATOR = new Parcelable.Creator<SeriesInfo>() {
        @Override
        public SeriesInfo createFromParcel(Parcel source) {
            return new SeriesInfo(source);
        }

        @Override
        public SeriesInfo[] newArray(int size) {
            return new SeriesInfo[size];
        }
    };
}
