/*
 * Forum entry in the search filter, with a name, post and theme counts held as strings, and an int
 * forum id. SearchFilter rebuilds its forums list through CREATOR. The Parcel constructor reads
 * forumName, postNums, themeNums, forumId in the order writeToParcel writes them.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchForumInfo implements Parcelable {
    @SerializedName("forumName")
    private String forumName;
    @SerializedName("postNums")
    private String postNums;
    @SerializedName("themeNums")
    private String themeNums;
    /**
     * Gson parses this key as an int, so the id must fit in 32 bits. A larger number fails
     * parsing.
     */
    @SerializedName("forumId")
    private int forumId;

    public String getForumName() {
        return forumName;
    }

    public String getPostNums() {
        return postNums;
    }

    public String getThemeNums() {
        return themeNums;
    }

    public int getForumId() {
        return forumId;
    }

    public SearchForumInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.forumName);
        dest.writeString(this.postNums);
        dest.writeString(this.themeNums);
        // Written last as an int. Any of the three strings ahead of it can be null, and readString
        // gives null back for them.
        dest.writeInt(this.forumId);
    }

    protected SearchForumInfo(Parcel in) {
        this.forumName = in.readString();
        this.postNums = in.readString();
        this.themeNums = in.readString();
        this.forumId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SearchForumInfo> CREATOR = new Parcelable.Creator<SearchForumInfo>() {
        @Override
        public SearchForumInfo createFromParcel(Parcel source) {
            return new SearchForumInfo(source);
        }

        @Override
        public SearchForumInfo[] newArray(int size) {
            return new SearchForumInfo[size];
        }
    };
}
