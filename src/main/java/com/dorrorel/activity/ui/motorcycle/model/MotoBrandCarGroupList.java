/*
 * Series entry that belongs to a sub-brand section. Gson fills it from JSON through the
 * SerializedName keys. It is Parcelable so it can be passed inside MotoBrandCarGroup, and it is a
 * MultiItemEntity that always reports item type 0. It extends SectionPositionImpl, which gives it
 * the section index that headers are matched against.
 */
package com.dorrorel.activity.ui.motorcycle.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.dorrorel.lib.widgets.data.impl.SectionPositionImpl;

public class MotoBrandCarGroupList extends SectionPositionImpl implements Parcelable, MultiItemEntity {

    @SerializedName("seriesId")
    private int seriesId;
    @SerializedName("seriesIcon")
    private String seriesIcon;
    @SerializedName("saleType")
    private int saleType;
    @SerializedName("year")
    private String year;
    /**
     * The JSON key is seriesName, but the field and its accessors use the shorter sName.
     */
    @SerializedName("seriesName")
    private String sName;
    @SerializedName("guidePrice")
    private String guidePrice;

    /**
     * The read order is seriesId, sName, seriesIcon, guidePrice, saleType, year, which is not the
     * declaration order. writeToParcel must follow the same sequence.
     */
    protected MotoBrandCarGroupList(Parcel in) {
        seriesId = in.readInt();
        sName = in.readString();
        seriesIcon = in.readString();
        guidePrice = in.readString();
        saleType = in.readInt();
        // The section position inherited from SectionPositionImpl is neither read nor written
        // here, so it is not carried through a parcel.
        year = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(seriesId);
        dest.writeString(sName);
        dest.writeString(seriesIcon);
        dest.writeString(guidePrice);
        dest.writeInt(saleType);
        dest.writeString(year);
    }

    public static final Creator<MotoBrandCarGroupList> CREATOR = new Creator<MotoBrandCarGroupList>() {
        public MotoBrandCarGroupList createFromParcel(Parcel source) {
            return new MotoBrandCarGroupList(source);
        }

        public MotoBrandCarGroupList[] newArray(int size) {
            return new MotoBrandCarGroupList[size];
        }
    };

    @Override
    public int getItemType() {
        // Every entry reports type 0, so a multi-type adapter treats all of them as one view type.
        return 0;
    }

    /**
     * Reads and writes seriesId under the sId name.
     */
    public int getsId() {
        return seriesId;
    }

    public void setsId(int seriesId) {
        this.seriesId = seriesId;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getSeriesIcon() {
        return seriesIcon;
    }

    public void setSeriesIcon(String seriesIcon) {
        this.seriesIcon = seriesIcon;
    }

    public String getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(String guidePrice) {
        this.guidePrice = guidePrice;
    }

    /**
     * saleType is kept as a raw int from the JSON. The parcel stores it after guidePrice.
     */
    public int getSaleType() {
        return saleType;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
