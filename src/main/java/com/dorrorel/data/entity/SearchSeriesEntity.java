/*
 * Holds one series hit from a search response. Gson fills it, MultiItemEntity gives it a fixed
 * item type for the list adapter, and the Parcelable members copy all thirteen fields through a
 * Parcel in one fixed order. Several server flags arrive as ints and become booleans by a
 * comparison with 1.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SearchSeriesEntity implements MultiItemEntity, Parcelable {

    /**
     * The value 1 that getItemType returns for every instance, so all series entities share one
     * item type.
     */
    public static final int SEARCH_SERIES_NORMAL = 1;

    /**
     * 后端数据，车系是否在售 vstatus。
     * <p>
     * 预售（1）、在售（2）、停售（3）
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VstatusType {
        /**
         * 0 is not one of the server states listed above, but it is the int default, so getVstatus
         * returns it when the JSON omits vstatus. SOURCE retention keeps this annotation out of
         * the class file, and nothing in this class applies it to vstatus, which stays a plain
         * int.
         */
        int TYPE_NOT_IN_LIST = 0;
        int TYPE_PRE_SALE = 1;
        int TYPE_SALE = 2;
        int TYPE_NOT_SALE = 3;
    }

    /**
     * isSeriesInterpret turns this int into a boolean that is true only for 1, so 0, 2 or a
     * missing key all read as false.
     */
    @SerializedName("seriesInterpret")
    private int seriesInterpret;

    /**
     * isSeriesVR reads this as a flag that is true only for 1. vrLink is a separate field, and
     * nothing here ties the two together.
     */
    @SerializedName("seriesVR")
    private int seriesVR;

    @SerializedName("vrLink")
    private String vrLink;

    public String getSourceUrl() {
        return sourceUrl;
    }

    @SerializedName("sourceUrl")
    private String sourceUrl;

    @SerializedName("seriesName")
    private String seriesName;

    @SerializedName("seriesImage")
    private String seriesImage;

    @SerializedName("localPrice")
    private String localPrice;

    @SerializedName("level")
    private String level;

    public long getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getSeriesImage() {
        return seriesImage;
    }

    public String getLocalPrice() {
        return localPrice;
    }

    public String getLevel() {
        return level;
    }

    /**
     * getNewFlag and getStopSale return the raw ints, unlike the boolean accessors of
     * SearchSeriesInfo.
     */
    public int getNewFlag() {
        return newFlag;
    }

    public int getStopSale() {
        return stopSale;
    }

    public String getAlias() {
        return alias;
    }

    public int getVstatus() {
        return vstatus;
    }

    public boolean isSeriesInterpret() {
        return seriesInterpret == 1;
    }

    @Override
    public String toString() {
        return "SearchSeriesEntity{" +
                "seriesName='" + seriesName + '\'' +
                ", seriesImage='" + seriesImage + '\'' +
                ", localPrice='" + localPrice + '\'' +
                ", level='" + level + '\'' +
                ", seriesId=" + seriesId +
                '}';
    }

    @SerializedName("seriesId")
    private long seriesId;

    @SerializedName("newFlag")
    private int newFlag;

    @SerializedName("stopSale")
    private int stopSale;

    @SerializedName("alias")
    private String alias;

    @SerializedName("vstatus")
    private int vstatus;

    @Override
    public int getItemType() {
        return SEARCH_SERIES_NORMAL;
    }

    public boolean isSeriesVR() {
        return seriesVR == 1;
    }

    public String getVrLink() {
        return vrLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.seriesName);
        dest.writeString(this.seriesImage);
        dest.writeString(this.localPrice);
        dest.writeString(this.level);
        dest.writeLong(this.seriesId);
        dest.writeInt(this.newFlag);
        dest.writeInt(this.stopSale);
        dest.writeString(this.alias);
        dest.writeInt(this.vstatus);
        dest.writeInt(this.seriesInterpret);
        dest.writeInt(this.seriesVR);
        dest.writeString(this.sourceUrl);
        dest.writeString(this.vrLink);
    }

    public SearchSeriesEntity() {
    }

    /**
     * Reads the thirteen values in writeToParcel's order. The long seriesId sits between strings
     * and ints, so adding or removing a read near it shifts everything after it.
     */
    protected SearchSeriesEntity(Parcel in) {
        this.seriesName = in.readString();
        this.seriesImage = in.readString();
        this.localPrice = in.readString();
        this.level = in.readString();
        this.seriesId = in.readLong();
        this.newFlag = in.readInt();
        this.stopSale = in.readInt();
        this.alias = in.readString();
        this.vstatus = in.readInt();
        this.seriesInterpret = in.readInt();
        this.seriesVR = in.readInt();
        this.sourceUrl = in.readString();
        this.vrLink = in.readString();
    }

    /**
     * SearchSeries also uses this to rebuild its list, so renaming or removing it breaks that
     * parent as well.
     */
    public static final Parcelable.Creator<SearchSeriesEntity> CREATOR = new Parcelable.Creator<SearchSeriesEntity>() {
        @Override
        public SearchSeriesEntity createFromParcel(Parcel source) {
            return new SearchSeriesEntity(source);
        }

        @Override
        public SearchSeriesEntity[] newArray(int size) {
            return new SearchSeriesEntity[size];
        }
    };
}
