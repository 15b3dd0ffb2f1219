/*
 * Article list row for a forum post, adding its link, click count and forum name to ArticleModel's
 * fields. Parceling appends link, clickCount and forum after everything ArticleModel writes, and
 * the Parcel constructor reads them back in that order once super(in) is done.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;
/**
 * List item built by ArticleModelDeserializer for type POST: a forum post with its forum name and click count.
 */
public class ArticlePostModel extends ArticleModel {
    /**
     * Rebuilds the post row with its three extra fields; ArticleModel.CREATOR would stop after the
     * parent fields.
     */
    public static final Parcelable.Creator<ArticlePostModel> CREATOR = new Parcelable.Creator<ArticlePostModel>() {
        @Override
        public ArticlePostModel createFromParcel(Parcel source) {
            return new ArticlePostModel(source);
        }

        @Override
        public ArticlePostModel[] newArray(int size) {
            return new ArticlePostModel[size];
        }
    };
    private String link;
    private int clickCount;
    private String forum;

    public ArticlePostModel() {
        super();
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public String getForum() {
        return forum;
    }

    public void setForum(String forum) {
        this.forum = forum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields first, in the order the Parcel constructor reads them back.
        super.writeToParcel(dest, flags);
        dest.writeString(this.link);
        dest.writeInt(this.clickCount);
        dest.writeString(this.forum);
    }

    /**
     * Calls super(in) first because the parent's fields sit at the front of the parcel.
     */
    protected ArticlePostModel(Parcel in) {
        super(in);
        this.link = in.readString();
        this.clickCount = in.readInt();
        this.forum = in.readString();
    }
}
