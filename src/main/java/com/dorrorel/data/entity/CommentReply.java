/*
 * Response that adds a comment id and an ip_place string to the mission-completion response it
 * extends, and parcels both after the superclass data.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class CommentReply extends MissionCompleteResponse{
    @SerializedName("commentId")
    private long id;

    @SerializedName("ip_place")
    private String ip_place="";

    public CommentReply() {
    }

    public long getId() {
        return id;
    }

    /**
     * The fields follow the superclass data in the same order the Parcel constructor reads them:
     * id, then ip_place.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.id);
        dest.writeString(this.ip_place);
    }

    protected CommentReply(Parcel in) {
        super(in);
        this.id = in.readLong();
        this.ip_place = in.readString();
    }

    public String getIp_place() {
        return ip_place;
    }

    public void setIp_place(String ip_place) {
        this.ip_place = ip_place;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommentReply> CREATOR = new Creator<CommentReply>() {
        @Override
        public CommentReply createFromParcel(Parcel source) {
            return new CommentReply(source);
        }

        @Override
        public CommentReply[] newArray(int size) {
            return new CommentReply[size];
        }
    };
}
