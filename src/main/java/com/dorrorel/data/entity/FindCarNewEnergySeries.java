/*
 * A car series shown as a positioned row under a brand header. It holds the id, name, image,
 * price, endurance and highlight text, sale type, and three 0/1 flags exposed as booleans. The
 * parent SectionPositionImpl parcels its state first, then this class writes its own fields in a
 * fixed order. The letter field is set through JSON or its setter but is not parcelled.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.lib.widgets.data.impl.SectionPositionImpl;

public class FindCarNewEnergySeries extends SectionPositionImpl {

    @SerializedName("seriesId")
    private long seriesId;

    @SerializedName("seriesName")
    private String seriesName;

    @SerializedName("seriesImage")
    private String seriesImage;

    @SerializedName("guidePrice")
    private String guidePrice;

    @SerializedName("endurance")
    private String endurance;

    @SerializedName("brightConf")
    private String brightConf;

    @SerializedName("saleType")
    private int saleType;

    @SerializedName("letter")
    private String letter;

    /**
     * A flag where only 1 means true: isMissaving returns false for 0, for a missing key, and for
     * any other value.
     */
    @SerializedName("m_issaving")
    private int m_issaving;

    //vr功能1有 0 无
    @SerializedName("isVr")
    private int isVr;

    //是否详细资料
    @SerializedName("isWholeInfo")
    private int isWholeInfo;

    public boolean getIsVr() {
        // Only 1 means true. Any other value, including the default 0, returns false.
        return isVr == 1;
    }

    /**
     * Follows the same rule: 1 gives true, and every other value gives false.
     */
    public boolean isWholeInfo() {
        return isWholeInfo == 1;
    }

    public long getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getSeriesImage() {
        return seriesImage;
    }

    public String getGuidePrice() {
        return guidePrice;
    }

    public String getEndurance() {
        return endurance;
    }

    public String getBrightConf() {
        return brightConf;
    }

    public int getSaleType() {
        return saleType;
    }

    public boolean isMissaving() {
        return m_issaving == 1;
    }

    public FindCarNewEnergySeries() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data goes first. The series fields follow from id through isWholeInfo, and
        // the Parcel constructor reads them back in the same order.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.seriesId);
        dest.writeString(this.seriesName);
        dest.writeString(this.seriesImage);
        dest.writeString(this.guidePrice);
        dest.writeString(this.endurance);
        dest.writeString(this.brightConf);
        dest.writeInt(this.saleType);
        dest.writeInt(this.m_issaving);
        dest.writeInt(this.isVr);
        dest.writeInt(this.isWholeInfo);
    }

    protected FindCarNewEnergySeries(Parcel in) {
        // super(in) has to run before any field read so that the parent's data is consumed first.
        super(in);
        this.seriesId = in.readLong();
        this.seriesName = in.readString();
        this.seriesImage = in.readString();
        this.guidePrice = in.readString();
        this.endurance = in.readString();
        this.brightConf = in.readString();
        this.saleType = in.readInt();
        this.m_issaving = in.readInt();
        this.isVr = in.readInt();
        this.isWholeInfo = in.readInt();
    }

    public static final Parcelable.Creator<FindCarNewEnergySeries> CREATOR = new Parcelable.Creator<FindCarNewEnergySeries>() {
        @Override
        public FindCarNewEnergySeries createFromParcel(Parcel source) {
            return new FindCarNewEnergySeries(source);
        }

        @Override
        public FindCarNewEnergySeries[] newArray(int size) {
            return new FindCarNewEnergySeries[size];
        }
    };

    public String getLetter() {
        return letter;
    }

    /**
     * letter is not written to the parcel, so a value set here reads null after unparcelling.
     */
    public void setLetter(String letter) {
        this.letter = letter;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
