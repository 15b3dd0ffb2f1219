/*
 * Gson model for one video search result that is also a list row for the
 * BaseRecyclerViewAdapterHelper multi-type adapter. getItemType always returns VIDEO_NORMAL_TYPE,
 * so every instance uses the same row type. writeToParcel and the Parcel constructor move eight
 * fields in one order, ending with sourceUrl and then duration.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class SearchVideo implements Parcelable, MultiItemEntity {

    /**
     * The adapter compares this value with its registered row types to choose a layout for each
     * instance.
     */
    public static final int VIDEO_NORMAL_TYPE = 1;

    @SerializedName("videoPic")
    private String videoPic;

    @SerializedName("videoTitle")
    private String videoTitle;

    @SerializedName("videoId")
    private long videoId;

    /**
     * The view count and the publish date ("pdate") are kept as text exactly as the server sends
     * them.
     */
    @SerializedName("viewNum")
    private String viewNum;

    @SerializedName("pdate")
    private String pdate;

    @SerializedName("classifyName")
    private String classifyName;

    @SerializedName("sourceUrl")
    private String sourceUrl;

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public long getVideoId() {
        return videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getViewNum() {
        return viewNum;
    }

    public String getPdate() {
        return pdate;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public SearchVideo() {
    }

    /**
     * Declared after the constructor, but it still takes part in parceling as the last value
     * written and read.
     */
    @SerializedName("duration")
    private String duration;

    public String getDuration() {
        return duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is videoPic, videoTitle, videoId, viewNum, pdate, classifyName, sourceUrl,
        // duration; videoId is the only long, and it must pair with readLong.
        dest.writeString(this.videoPic);
        dest.writeString(this.videoTitle);
        dest.writeLong(this.videoId);
        dest.writeString(this.viewNum);
        dest.writeString(this.pdate);
        dest.writeString(this.classifyName);
        dest.writeString(this.sourceUrl);
        dest.writeString(this.duration);
    }

    protected SearchVideo(Parcel in) {
        this.videoPic = in.readString();
        this.videoTitle = in.readString();
        this.videoId = in.readLong();
        this.viewNum = in.readString();
        this.pdate = in.readString();
        this.classifyName = in.readString();
        this.sourceUrl = in.readString();
        this.duration = in.readString();
    }

    public static final Parcelable.Creator<SearchVideo> CREATOR = new Parcelable.Creator<SearchVideo>() {
        @Override
        public SearchVideo createFromParcel(Parcel source) {
            return new SearchVideo(source);
        }

        @Override
        public SearchVideo[] newArray(int size) {
            return new SearchVideo[size];
        }
    };

    @Override
    public int getItemType() {
        return VIDEO_NORMAL_TYPE;
    }
}
