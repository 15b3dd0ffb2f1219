/*
 * News list entry built by `ArticlesModel`'s article deserializer for type 1. It adds publish
 * time, link and comment count to `ArticleModel`. The publish time is kept in seconds as received
 * and turned into milliseconds only when read.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ArticleNewsModel extends ArticleModel {

    public static final Parcelable.Creator<ArticleNewsModel> CREATOR = new Parcelable.Creator<ArticleNewsModel>() {
        @Override
        public ArticleNewsModel createFromParcel(Parcel source) {
            return new ArticleNewsModel(source);
        }

        @Override
        public ArticleNewsModel[] newArray(int size) {
            return new ArticleNewsModel[size];
        }
    };
    private long publicTime;
    private String link;
    private int commentCount;

    public ArticleNewsModel() {
        super();
    }

    /**
     * Scales the stored seconds to milliseconds, so 1500000000 becomes 1500000000000.
     */
    public long getPublicTime() {
        return publicTime * 1000L;
    }

    /**
     * Formats the millisecond time as a four-digit year followed by a two-digit month, in the
     * device's default time zone.
     */
    public String getPutTime() {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM", Locale.US);
        return sdf.format(getPublicTime());
    }

    public void setPublicTime(long publicTime) {
        this.publicTime = publicTime;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes the raw seconds, not the scaled value, so the Parcel constructor restores the
        // same stored number. These three fields follow the parent's and must be read in this
        // order.
        dest.writeLong(this.publicTime);
        dest.writeString(this.link);
        dest.writeInt(this.commentCount);
    }

    protected ArticleNewsModel(Parcel in) {
        super(in);
        this.publicTime = in.readLong();
        this.link = in.readString();
        this.commentCount = in.readInt();
    }
}
