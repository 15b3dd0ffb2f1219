/*
 * One car series entry from JSON: its ids, name, icon, price text, sale type, two int flags and a
 * nested list of child series of the same type, which makes the type recursive. Writing to a
 * Parcel descends into each child through writeTypedList, and reading descends through this same
 * CREATOR. isExpand holds expand state and is not parceled. Nothing from the SeriesGroupBaseData
 * superclass is written to or read from the Parcel.
 */
package com.dorrorel.activity.ui.cars.findcars.seriesselector.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SeriesSelectItem extends SeriesGroupBaseData implements Parcelable {
    @SerializedName("pSeriesId")
    private int pSeriesId;
    @SerializedName("seriesId")
    private int seriesId;
    @SerializedName("seriesName")
    private String seriesName;
    @SerializedName("seriesIcon")
    private String seriesIcon;
    @SerializedName("guidePrice")
    private String guidePrice;
    @SerializedName("saleType")
    private int saleType;
    /**
     * isWholeInfo and isVr arrive as ints. Their getters treat only 1 as true, so 0, 2 or any
     * other value reads as false.
     */
    @SerializedName("isWholeInfo")
    private int isWholeInfo;
    @SerializedName("isVr")
    private int isVr;

    @SerializedName("childSeriesList")
    private List<SeriesSelectItem> childSeriesList;

    /**
     * Expand state; it is not written to the Parcel, so a rebuilt copy starts collapsed (false).
     */
    @Expose
    private boolean isExpand;

    protected SeriesSelectItem(Parcel in) {
        pSeriesId = in.readInt();
        seriesId = in.readInt();
        seriesName = in.readString();
        seriesIcon = in.readString();
        guidePrice = in.readString();
        saleType = in.readInt();
        isWholeInfo = in.readInt();
        isVr = in.readInt();
        // Each child is rebuilt by this same CREATOR, which in turn reads that child's own child
        // list. The recursion stops at a list that was written as null or empty.
        childSeriesList = in.createTypedArrayList(SeriesSelectItem.CREATOR);
    }

    public static final Creator<SeriesSelectItem> CREATOR = new Creator<SeriesSelectItem>() {
        @Override
        public SeriesSelectItem createFromParcel(Parcel in) {
            return new SeriesSelectItem(in);
        }

        @Override
        public SeriesSelectItem[] newArray(int size) {
            return new SeriesSelectItem[size];
        }
    };

    public int getpSeriesId() {
        return pSeriesId;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getSeriesIcon() {
        return seriesIcon;
    }

    public String getGuidePrice() {
        return guidePrice;
    }

    public int getSaleType() {
        return saleType;
    }

    public boolean isVr() {
        return isVr == 1;
    }

    public boolean isWholeInfo() {
        return isWholeInfo == 1;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public List<SeriesSelectItem> getChildSeriesList() {
        return childSeriesList;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pSeriesId);
        dest.writeInt(seriesId);
        dest.writeString(seriesName);
        dest.writeString(seriesIcon);
        dest.writeString(guidePrice);
        dest.writeInt(saleType);
        dest.writeInt(isWholeInfo);
        dest.writeInt(isVr);
        dest.writeTypedList(childSeriesList);
    }
}
