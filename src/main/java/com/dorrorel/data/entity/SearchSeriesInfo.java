/*
 * Holds detailed data for one series in a search response: price, level, image, forum, several raw
 * strings, a picture list of SearchPicImages and a car list of SearchCar. Gson fills all annotated
 * fields. The Parcelable members copy nine of them in one shared order: seriesId, seriesName,
 * level, seriesImage, localPrice, webLink, forumName, forumId and mids. The boolean views of
 * newFlag and stopSale compare the ints with 1, while topFlag stays a mutable int.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchSeriesInfo implements Parcelable {

    @SerializedName("newFlag")
    private int newFlag;

    @SerializedName("forumId")
    private long forumId;

    @SerializedName("forumName")
    private String forumName;
    @SerializedName("sourceUrl")
    private String sourceUrl;

    public String getSourceUrl() {
        return sourceUrl;
    }

    /**
     * The m_ prefixed JSON keys are read into mComfuel, mDisl and mTranstype. They are exposed
     * without the prefix as getComfuel, getDisl and getTranstype, and all stay raw strings.
     */
    @SerializedName("m_comfuel")
    private String mComfuel;
    @SerializedName("m_disl")
    private String mDisl;
    @SerializedName("m_transtype")
    private String mTranstype;

    private boolean isLast;

    public void setLast(boolean last) {
        isLast = last;
    }

    public boolean isLast() {
        return isLast;
    }

    @SerializedName("level")
    private String level;
    @SerializedName("picList")
    private List<SearchPicImages> picList;
    @SerializedName("videoCount")
    private int videoCount;
    @SerializedName("videoPic")
    private String videoPic;
    /**
     * The JSON key midList fills carList with SearchCar items, while the separate mids string
     * comes from the mids key. Nothing here keeps the two consistent.
     */
    @SerializedName("midList")
    private List<SearchCar> carList;
    @SerializedName("topFlag")
    private int topFlag;

    public String getMids() {
        return mids;
    }

    @SerializedName("mids")
    private String mids;

    public long getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getLevel() {
        return level;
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

    public String getForumName() {
        return forumName;
    }

    public long getForumId() {
        return forumId;
    }

    public String getComfuel() {
        return mComfuel;
    }

    public String getDisl() {
        return mDisl;
    }

    public String getTranstype() {
        return mTranstype;
    }

    /**
     * newFlag 1 gives true, and 0, 2 or an absent key give false. isStopSale applies the same test
     * to stopSale.
     */
    public boolean isNewFlag() {
        return newFlag == 1;
    }

    public boolean isStopSale() {
        return stopSale == 1;
    }

    public int getTopFlag() {
        return topFlag;
    }

    public List<SearchPicImages> getPicList() {
        return picList;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public List<SearchCar> getCarList() {
        return carList;
    }

    public String getAlias() {
        return alias;
    }

    @SerializedName("seriesName")
    private String seriesName;

    @SerializedName("seriesId")
    private long seriesId;

    @SerializedName("seriesImage")
    private String seriesImage;

    /**
     * topFlag is the only numeric field with a setter, so callers can change it after parsing.
     */
    public void setTopFlag(int topFlag) {
        this.topFlag = topFlag;
    }

    @SerializedName("localPrice")
    private String localPrice;

    @SerializedName("webLink")
    private String webLink;

    @SerializedName("stopSale")
    private int stopSale;

    @SerializedName("alias")
    private String alias;

    /**
     * The JSON key vstatus is read into status here, while SearchSeriesEntity reads the same key
     * into vstatus.
     */
    @SerializedName("vstatus")
    private int status;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.seriesId);
        dest.writeString(this.seriesName);
        dest.writeString(this.level);
        dest.writeString(this.seriesImage);
        dest.writeString(this.localPrice);
        dest.writeString(this.webLink);
        dest.writeString(this.forumName);
        dest.writeLong(this.forumId);
        dest.writeString(this.mids);
    }

    public SearchSeriesInfo() {
    }

    /**
     * Reads the nine values in the order writeToParcel writes them. seriesId and forumId are the
     * two longs, at positions one and eight.
     */
    protected SearchSeriesInfo(Parcel in) {
        this.seriesId = in.readLong();
        this.seriesName = in.readString();
        this.level = in.readString();
        this.seriesImage = in.readString();
        this.localPrice = in.readString();
        this.webLink = in.readString();
        this.forumName = in.readString();
        this.forumId = in.readLong();
        this.mids = in.readString();

    }

    /**
     * Rebuilds instances through the protected Parcel constructor. Android finds it by the name
     * CREATOR.
     */
    public static final Parcelable.Creator<SearchSeriesInfo> CREATOR = new Parcelable.Creator<SearchSeriesInfo>() {
        @Override
        public SearchSeriesInfo createFromParcel(Parcel source) {
            return new SearchSeriesInfo(source);
        }

        @Override
        public SearchSeriesInfo[] newArray(int size) {
            return new SearchSeriesInfo[size];
        }
    };
}
