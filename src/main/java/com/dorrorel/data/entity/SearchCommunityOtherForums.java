/*
 * Pairs a forum id with its name for the other forums listed next to a community search result. An
 * instance comes from Gson, from the two-argument constructor or from a Parcel. Fields are
 * parcelled as fid then forumName and read back in the same order by the Parcel constructor, which
 * CREATOR calls. SearchCommunityForumInfoEntity uses CREATOR to rebuild its list.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchCommunityOtherForums implements Parcelable {
    @SerializedName("fid")
    private long fid;
    @SerializedName("forumName")
    private String forumName;

    public long getFid() {
        return fid;
    }

    public String getForumName() {
        return forumName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.fid);
        dest.writeString(this.forumName);
    }

    public SearchCommunityOtherForums() {
    }

    /**
     * Lets callers build an entry in code without JSON, for example new
     * SearchCommunityOtherForums(12L, name).
     */
    public SearchCommunityOtherForums(long fid, String forumName) {
        this.fid = fid;
        this.forumName = forumName;
    }

    protected SearchCommunityOtherForums(Parcel in) {
        this.fid = in.readLong();
        this.forumName = in.readString();
    }

    public static final Parcelable.Creator<SearchCommunityOtherForums> CREATOR = new Parcelable.Creator<SearchCommunityOtherForums>() {
        @Override
        public SearchCommunityOtherForums createFromParcel(Parcel source) {
            return new SearchCommunityOtherForums(source);
        }

        @Override
        public SearchCommunityOtherForums[] newArray(int size) {
            return new SearchCommunityOtherForums[size];
        }
    };
}
