/*
 * A single news hit in search results, with id, title, picture, time, comment count and source URL
 * taken from the JSON. It also has a local isLast flag that callers set with setLast. Only the six
 * JSON fields go through the Parcel. isLast is not written, so an object rebuilt through CREATOR
 * starts with it false.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchNews implements Parcelable {
    @SerializedName("id")
    private long id;
    @SerializedName("title")
    private String title;
    @SerializedName("pic")
    private String pic;
    @SerializedName("time")
    private String time;
    /**
     * Kept as a string just as the server sends it, so no number parsing happens here.
     */
    @SerializedName("commentCount")
    private String commentCount;
    @SerializedName("sourceUrl")
    private String sourceUrl;
    private boolean isLast; //最后一条数据

    public String getSourceUrl() {
        return sourceUrl;
    }

    /**
     * The only setter in the class. The flag stays false until this is called.
     */
    public void setLast(boolean last) {
        this.isLast = last;
    }

    public boolean isLast() {
        return isLast;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getTime() {
        return time;
    }

    public String getCommentCount() {
        return commentCount;
    }

    /**
     * Parcel layout: id, title, pic, time, commentCount, sourceUrl. The protected constructor reads in the
     * same order, so a new field goes in at the same spot in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.pic);
        dest.writeString(this.time);
        dest.writeString(this.commentCount);
        dest.writeString(this.sourceUrl);
    }

    public SearchNews() {
    }

    /**
     * Expects exactly the sequence that writeToParcel produces. Reading a string where the long id
     * was written would shift every later field.
     */
    protected SearchNews(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.pic = in.readString();
        this.time = in.readString();
        this.commentCount = in.readString();
        this.sourceUrl = in.readString();
    }

    public static final Parcelable.Creator<SearchNews> CREATOR = new Parcelable.Creator<SearchNews>() {
        @Override
        public SearchNews createFromParcel(Parcel source) {
            return new SearchNews(source);
        }

        @Override
        public SearchNews[] newArray(int size) {
            return new SearchNews[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }
}
