/*
 * Summary of one forum matched by a community search: an id, a name, post and thread counts kept
 * as strings just as the server sends them, and a collection flag stored as an int. It serializes
 * to a Parcel field by field. SearchCommunityForumInfoEntity nests it and writes it with
 * writeParcelable.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchCommunityForumEntity implements Parcelable {
    @SerializedName("fid")
    private long fid;
    @SerializedName("forumName")
    private String forumName;
    @SerializedName("posts")
    private String posts;
    @SerializedName("threads")
    private String threads;
    /**
     * Raw flag from the JSON. isCollection reads it as true only for 1, so 0, 2 or a missing key
     * all give false.
     */
    @SerializedName("isCollection")
    private int mIsCollection;

    public long getFid() {
        return fid;
    }

    public String getForumName() {
        return forumName;
    }

    public String getPosts() {
        return posts;
    }

    public String getThreads() {
        return threads;
    }

    public boolean isCollection() {
        return mIsCollection == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is fid, forumName, posts, threads, mIsCollection, and it matches the
        // reads in the Parcel constructor one for one.
        dest.writeLong(this.fid);
        dest.writeString(this.forumName);
        dest.writeString(this.posts);
        dest.writeString(this.threads);
        dest.writeInt(this.mIsCollection);
    }

    public SearchCommunityForumEntity() {
    }

    protected SearchCommunityForumEntity(Parcel in) {
        this.fid = in.readLong();
        this.forumName = in.readString();
        this.posts = in.readString();
        this.threads = in.readString();
        this.mIsCollection = in.readInt();
    }

    public static final Parcelable.Creator<SearchCommunityForumEntity> CREATOR = new Parcelable.Creator<SearchCommunityForumEntity>() {
        @Override
        public SearchCommunityForumEntity createFromParcel(Parcel source) {
            return new SearchCommunityForumEntity(source);
        }

        @Override
        public SearchCommunityForumEntity[] newArray(int size) {
            return new SearchCommunityForumEntity[size];
        }
    };
}
