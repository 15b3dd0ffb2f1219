/*
 * Describes one sub-forum as Gson reads it from JSON and as it is copied across a Parcel. The JSON
 * key themeNum lands in forumNum, and both counts stay strings, so callers parse them themselves.
 * writeToParcel and the Parcel constructor walk the five fields in the same order: id, name, icon,
 * forumNum, postNum.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Sub-forum entry from JSON, also Parcelable. The fields are package-private, so code in
 * com.dorrorel.data.entity can set them directly.
 */
public class SubForum implements Parcelable {

    @SerializedName("forumId")
    int forumId;
    @SerializedName("forumName")
    String forumName;
    @SerializedName("forumIcon")
    String forumIcon;
    /**
     * The key is "themeNum" even though the field and its accessors say forumNum. If the JSON key
     * is renamed, this annotation must change, not the field.
     */
    @SerializedName("themeNum")
    String forumNum;
    @SerializedName("postNum")
    String postNum;

    public int getForumId() {
        return forumId;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public String getForumIcon() {
        return forumIcon;
    }

    public void setForumIcon(String forumIcon) {
        this.forumIcon = forumIcon;
    }

    public String getForumNum() {
        return forumNum;
    }

    public void setForumNum(String forumNum) {
        this.forumNum = forumNum;
    }

    public String getPostNum() {
        return postNum;
    }

    public void setPostNum(String postNum) {
        this.postNum = postNum;
    }

    /**
     * Reads in the order writeToParcel writes, so a new field must be added at the same position
     * in both methods.
     */
    protected SubForum(Parcel in) {
        forumId = in.readInt();
        forumName = in.readString();
        forumIcon = in.readString();
        forumNum = in.readString();
        postNum = in.readString();
    }

    public static final Creator<SubForum> CREATOR = new Creator<SubForum>() {
        @Override
        public SubForum createFromParcel(Parcel in) {
            return new SubForum(in);
        }

        @Override
        public SubForum[] newArray(int size) {
            return new SubForum[size];
        }
    };

    public SubForum() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(forumId);
        dest.writeString(forumName);
        dest.writeString(forumIcon);
        dest.writeString(forumNum);
        dest.writeString(postNum);
    }
}
