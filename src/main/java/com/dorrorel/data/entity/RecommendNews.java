/*
 * Represents one row of a recommendation list. getItemType hands the row's kind to the multi-type
 * adapter library as one of the three constants below. Gson fills the data fields, while the int
 * constructor builds rows whose kind is set in code. Parceling carries seven data fields in order:
 * type, id, title, imageUrl, commentCount, time and webLink.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class RecommendNews implements MultiItemEntity, Parcelable{

    /**
     * The values itemType can hold. getItemType returns them so the adapter can choose which kind
     * of view to use for the row.
     */
    public static final int RECOMMEND_SERIES_NEWS_TYPE = 0;
    public static final int RECOMMEND_SERIES_TYPE = 1;
    public static final int RECOMMEND_SERIES_NEWS_SECTION_TYPE = 2;
    /**
     * Parsed from the JSON key type. It is a different field from itemType, so getType and
     * getItemType can return different numbers.
     */
    @SerializedName("type")
    private int type;

    @SerializedName("_id")
    private long id;

    @SerializedName("title")
    private String title;

    @SerializedName("imageUrl")
    private String imageUrl;

    /**
     * Kept as a String, so the count is shown as sent and not compared or summed as a number.
     */
    @SerializedName("commentCount")
    private String commentCount;

    @SerializedName("time")
    private long time;

    @SerializedName("webLink")
    private String webLink;

    @SerializedName("itemType")
    private int itemType;

    public String getWebLink() {
        return webLink;
    }

    /**
     * Sets only itemType and leaves every data field at its default, null or 0. This builds a row
     * whose kind comes from code rather than from JSON.
     */
    public RecommendNews(int itemType) {
        this.itemType = itemType;
    }

    public int getType() {
        return type;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public long getTime() {
        return time;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.imageUrl);
        dest.writeString(this.commentCount);
        dest.writeLong(this.time);
        dest.writeString(this.webLink);
    }

    public RecommendNews() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: int, long, three Strings,
     * long, String. Swapping the two long reads would exchange id and time without any error.
     */
    protected RecommendNews(Parcel in) {
        this.type = in.readInt();
        this.id = in.readLong();
        this.title = in.readString();
        this.imageUrl = in.readString();
        this.commentCount = in.readString();
        this.time = in.readLong();
        this.webLink = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecommendNews> CREATOR = new Creator<RecommendNews>() {
        @Override
        public RecommendNews createFromParcel(Parcel source) {
            return new RecommendNews(source);
        }

        @Override
        public RecommendNews[] newArray(int size) {
            return new RecommendNews[size];
        }
    };
}
