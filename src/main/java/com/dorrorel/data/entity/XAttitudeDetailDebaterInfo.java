/*
 * Holds one debater comment, with its author, text, like state and counts, filled from JSON by
 * Gson through the @SerializedName keys and passed between Android components as a Parcelable. On
 * the parcel path, writeToParcel writes ten values and the protected Parcel constructor reads them
 * back in the same order; CREATOR calls that constructor. isLike and isVip are stored as ints and
 * exposed as booleans that are true only for the value 1. setLike and setCommentCount let callers
 * change the like state and comment count after the object is loaded.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class XAttitudeDetailDebaterInfo implements Parcelable {
    @SerializedName("userId")
    private long uid;
    @SerializedName("icon")
    private String icon;
    @SerializedName("praiseCount")
    private int praiseCount;
    @SerializedName("commentId")
    private int commentId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("content")
    private String content;
    @SerializedName("isLike")
    private int isLike;
    @SerializedName("commentCount")
    private int commentCount;
    @SerializedName("type")
    private int type;
    @SerializedName("is_vip")
    private int isVip;

    public long getUid() {
        return uid;
    }

    public String getIcon() {
        return icon;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    /**
     * True only when the stored flag is exactly 1, so 0, 2 or any other value all read as not
     * liked.
     */
    public boolean isLike() {
        return isLike == 1;
    }

    /**
     * Takes the raw int rather than a boolean, so a caller must pass 1 for isLike to become true
     * afterwards.
     */
    public void setLike(int isLike) {
        this.isLike = isLike;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getType() {
        return type;
    }

    /**
     * Same rule as isLike: only a stored 1 counts as VIP.
     */
    public boolean isVip() {
        return isVip == 1;
    }

    /**
     * Android calls this to rebuild instances and arrays from a Parcel, for example when the
     * object travels in an Intent or Bundle.
     */
    public static final Parcelable.Creator<XAttitudeDetailDebaterInfo> CREATOR = new Parcelable.Creator<XAttitudeDetailDebaterInfo>() {
        @Override
        public XAttitudeDetailDebaterInfo createFromParcel(Parcel source) {
            return new XAttitudeDetailDebaterInfo(source);
        }

        @Override
        public XAttitudeDetailDebaterInfo[] newArray(int size) {
            return new XAttitudeDetailDebaterInfo[size];
        }
    };

    /**
     * Leaves every field at 0 or null until Gson or a caller sets it.
     */
    public XAttitudeDetailDebaterInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes commentCount before commentId, which is not the field declaration order. The
        // Parcel constructor reads in exactly this order, and any change here must be made there
        // too, or the two ints swap silently.
        dest.writeLong(this.uid);
        dest.writeString(this.icon);
        dest.writeInt(this.praiseCount);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.commentId);
        dest.writeString(this.userName);
        dest.writeString(this.content);
        dest.writeInt(this.isLike);
        dest.writeInt(this.type);
        dest.writeInt(this.isVip);
    }

    /**
     * Mirrors writeToParcel read for read. A string that was written as null comes back as null.
     */
    protected XAttitudeDetailDebaterInfo(Parcel in) {
        this.uid = in.readLong();
        this.icon = in.readString();
        this.praiseCount = in.readInt();
        this.commentCount = in.readInt();
        this.commentId = in.readInt();
        this.userName = in.readString();
        this.content = in.readString();
        this.isLike = in.readInt();
        this.type = in.readInt();
        this.isVip = in.readInt();
    }
}
