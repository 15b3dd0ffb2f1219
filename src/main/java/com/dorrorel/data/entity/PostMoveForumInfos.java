/*
 * Describes one forum a post can be moved to, by id and name, as a positioned item in a sectioned
 * list, and parcels the two fields in a fixed order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.lib.widgets.data.impl.SectionPositionImpl;

public class PostMoveForumInfos extends SectionPositionImpl implements Parcelable {

    @SerializedName("fid")
    private int fid;

    @SerializedName("forumName")
    private String forumName;

    public int getFid() {
        return fid;
    }

    public String getForumName() {
        return forumName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writeToParcel is not called here, so only fid and then forumName go into
        // the Parcel. The Parcel constructor reads them back in that order.
        dest.writeInt(this.fid);
        dest.writeString(this.forumName);
    }

    public PostMoveForumInfos() {
    }

    protected PostMoveForumInfos(Parcel in) {
        this.fid = in.readInt();
        this.forumName = in.readString();
    }

    public static final Parcelable.Creator<PostMoveForumInfos> CREATOR = new Parcelable.Creator<PostMoveForumInfos>() {
        @Override
        public PostMoveForumInfos createFromParcel(Parcel source) {
            return new PostMoveForumInfos(source);
        }

        @Override
        public PostMoveForumInfos[] newArray(int size) {
            return new PostMoveForumInfos[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
