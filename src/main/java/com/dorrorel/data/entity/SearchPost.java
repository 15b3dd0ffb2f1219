/*
 * Holds one forum post hit from a search response. Gson fills it from the annotated keys, and it
 * can move through a Parcel. writeToParcel and the Parcel constructor share one order: id, title,
 * forumName, pubTime, replyCount. Any new parceled field must go at the same position in both.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchPost implements Parcelable {

    @SerializedName("sourceUrl")
    private String sourceUrl;

    /**
     * Kept as the JSON string, not parsed to a number, so getReplyCount returns whatever text the
     * server sent.
     */
    @SerializedName("replyCount")
    private String replyCount;

    /**
     * The JSON key putTime lands in pubTime and is exposed through getPubTime.
     */
    @SerializedName("putTime")
    private String pubTime;

    @SerializedName("id")
    private long id;

    @SerializedName("title")
    private String title;

    @SerializedName("forumName")
    private String forumName;


    private boolean isLast;

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setLast(boolean last) {
        isLast = last;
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

    public String getForumName() {
        return forumName;
    }

    public String getPubTime() {
        return pubTime;
    }

    public String getReplyCount() {
        return replyCount;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.forumName);
        dest.writeString(this.pubTime);
        dest.writeString(this.replyCount);
    }

    public SearchPost() {
    }

    protected SearchPost(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.forumName = in.readString();
        this.pubTime = in.readString();
        this.replyCount = in.readString();
    }

    /**
     * Rebuilds posts through the protected Parcel constructor. Android finds it by the name
     * CREATOR.
     */
    public static final Creator<SearchPost> CREATOR = new Creator<SearchPost>() {
        @Override
        public SearchPost createFromParcel(Parcel source) {
            return new SearchPost(source);
        }

        @Override
        public SearchPost[] newArray(int size) {
            return new SearchPost[size];
        }
    };
}
