/*
 * Gson model for one video in a paged search response. It has eleven fields, including author
 * name, browse count, copywriter text and tvlink. SearchVideoNew parcels a list of these with
 * writeTypedList and rebuilds it through this class's CREATOR. writeToParcel and the Parcel
 * constructor share one order: videoPic, videoTitle, videoId, viewNum, pdate, duration, sourceUrl,
 * tvlink, authorName, browseCount, copywriter. Unlike SearchVideo, it has no classifyName and does
 * not implement MultiItemEntity.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchVideoEntity implements Parcelable {
    @SerializedName("videoPic")
    private String videoPic;
    @SerializedName("videoTitle")
    private String videoTitle;
    @SerializedName("videoId")
    private long videoId;
    /**
     * viewNum and browseCount both hold counts as text, so they are shown as sent with no numeric
     * formatting.
     */
    @SerializedName("viewNum")
    private String viewNum;
    @SerializedName("pdate")
    private String pdate;
    @SerializedName("duration")
    private String duration;
    @SerializedName("sourceUrl")
    private String sourceUrl;
    @SerializedName("tvlink")
    private String tvlink;
    @SerializedName("authorName")
    private String authorName;
    /**
     * Read by getBrowseCount separately from viewNum; the code never combines the two.
     */
    @SerializedName("browseCount")
    private String browseCount;
    @SerializedName("copywriter")
    private String copywriter;

    public String getBrowseCount() {
        return browseCount;
    }

    public String getCopywriter() {
        return copywriter;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public long getVideoId() {
        return videoId;
    }

    public String getViewNum() {
        return viewNum;
    }

    public String getPdate() {
        return pdate;
    }

    public String getDuration() {
        return duration;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getTvlink() {
        return tvlink;
    }

    public String getAuthorName() {
        return authorName;
    }

    /**
     * Prints all eleven fields, with each string in single quotes; a null field prints as null
     * inside the quotes.
     */
    @Override
    public String toString() {
        return "SearchVideoEntity{" +
                "videoPic='" + videoPic + '\'' +
                ", videoTitle='" + videoTitle + '\'' +
                ", videoId=" + videoId +
                ", viewNum='" + viewNum + '\'' +
                ", pdate='" + pdate + '\'' +
                ", duration='" + duration + '\'' +
                ", sourceUrl='" + sourceUrl + '\'' +
                ", tvlink='" + tvlink + '\'' +
                ", authorName='" + authorName + '\'' +
                ", browseCount='" + browseCount + '\'' +
                ", copywriter='" + copywriter + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.videoPic);
        dest.writeString(this.videoTitle);
        dest.writeLong(this.videoId);
        dest.writeString(this.viewNum);
        dest.writeString(this.pdate);
        dest.writeString(this.duration);
        dest.writeString(this.sourceUrl);
        dest.writeString(this.tvlink);
        dest.writeString(this.authorName);
        dest.writeString(this.browseCount);
        dest.writeString(this.copywriter);
    }

    public SearchVideoEntity() {
    }

    /**
     * Reads the eleven values in the write order; an added field must go at the same position on
     * both sides.
     */
    protected SearchVideoEntity(Parcel in) {
        this.videoPic = in.readString();
        this.videoTitle = in.readString();
        this.videoId = in.readLong();
        this.viewNum = in.readString();
        this.pdate = in.readString();
        this.duration = in.readString();
        this.sourceUrl = in.readString();
        this.tvlink = in.readString();
        this.authorName = in.readString();
        this.browseCount = in.readString();
        this.copywriter = in.readString();
    }

    /**
     * SearchVideoNew passes this same CREATOR to createTypedArrayList to rebuild its list.
     */
    public static final Creator<SearchVideoEntity> CREATOR = new Creator<SearchVideoEntity>() {
        @Override
        public SearchVideoEntity createFromParcel(Parcel source) {
            return new SearchVideoEntity(source);
        }

        @Override
        public SearchVideoEntity[] newArray(int size) {
            return new SearchVideoEntity[size];
        }
    };
}
