/*
 * Describes a debate topic with two opposing sides, filled from JSON by Gson and passed between
 * Android components as a Parcelable. Each side has a count, a title and a description, and the
 * topic also carries its own title, image, content, web link and comment count. isSupport and
 * attitude are mutable so a caller can record the viewer's stance after a vote, and
 * setCommentCount updates the count. writeToParcel and the protected Parcel constructor have to
 * stay in step for the fourteen values to round-trip; CREATOR calls that constructor.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class XAttitudeDetailInfo implements Parcelable {
    /**
     * The JSON key is "xid", not "id", and getId returns this value.
     */
    @SerializedName("xid")
    private long id;
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String image;
    @SerializedName("content")
    private String content;
    /**
     * Raw int flag; isSupport treats only 1 as true.
     */
    @SerializedName("isSupport")
    private int isSupport;
    /**
     * Kept as a raw int with no range check; getAttitude returns the stored value unchanged.
     */
    @SerializedName("attitude")
    private int attitude;
    /**
     * Side counts come from JSON as ints and are only read, never recomputed here.
     */
    @SerializedName("positiveSide")
    private int positiveSide;
    @SerializedName("negativeSide")
    private int negativeSide;
    @SerializedName("positiveSideTitle")
    private String positiveTitle;
    @SerializedName("negativeSideTitle")
    private String negativeTitle;
    @SerializedName("commentCount")
    private int commentCount;

    @SerializedName("webLink")
    private String webLink;
    @SerializedName("positiveSideDesc")
    private String positiveSideDesc;
    @SerializedName("negativeSideDesc")
    private String negativeSideDesc;
    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns true only when the flag is exactly 1. For example, after setSupport(1) it returns
     * true, and after setSupport(0) or setSupport(2) it returns false.
     */
    public boolean isSupport() {
        return isSupport == 1;
    }

    public int getAttitude() {
        return attitude;
    }

    /**
     * Overwrites the stored attitude with any int. Nothing ties it to isSupport, so a caller that
     * changes one keeps the other consistent itself.
     */
    public void setAttitude(int attitude) {
        this.attitude = attitude;
    }

    /**
     * Takes the raw int that isSupport compares against 1.
     */
    public void setSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public int getPositiveSide() {
        return positiveSide;
    }

    public int getNegativeSide() {
        return negativeSide;
    }

    public String getPositiveTitle() {
        return positiveTitle;
    }

    public String getNegativeTitle() {
        return negativeTitle;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getWebLink() {
        return webLink;
    }

    /**
     * Replaces the count outright; nothing here adds to or subtracts from the old value.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getPositiveSideDesc() {
        return positiveSideDesc;
    }

    public String getNegativeSideDesc() {
        return negativeSideDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write sequence is long id, three strings, four ints, two strings, commentCount, then
        // webLink and the two side descriptions. The Parcel constructor reads in the same sequence.
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.image);
        dest.writeString(this.content);
        dest.writeInt(this.isSupport);
        dest.writeInt(this.attitude);
        dest.writeInt(this.positiveSide);
        dest.writeInt(this.negativeSide);
        dest.writeString(this.positiveTitle);
        dest.writeString(this.negativeTitle);
        dest.writeInt(this.commentCount);
        dest.writeString(this.webLink);
        dest.writeString(this.positiveSideDesc);
        dest.writeString(this.negativeSideDesc);
    }

    /**
     * Leaves every field at 0 or null until Gson or a caller fills it.
     */
    public XAttitudeDetailInfo() {

    }

    /**
     * Each read must match the type and position of its write in writeToParcel. Adding a field
     * means inserting both the write and the read at the same position, or every later value is
     * read from the wrong slot.
     */
    protected XAttitudeDetailInfo(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.image = in.readString();
        this.content = in.readString();
        this.isSupport = in.readInt();
        this.attitude = in.readInt();
        this.positiveSide = in.readInt();
        this.negativeSide = in.readInt();
        this.positiveTitle = in.readString();
        this.negativeTitle = in.readString();
        this.commentCount = in.readInt();
        this.webLink = in.readString();
        this.positiveSideDesc = in.readString();
        this.negativeSideDesc = in.readString();
    }

    /**
     * Android calls this to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<XAttitudeDetailInfo> CREATOR = new Parcelable.Creator<XAttitudeDetailInfo>() {
        @Override
        public XAttitudeDetailInfo createFromParcel(Parcel source) {
            return new XAttitudeDetailInfo(source);
        }

        @Override
        public XAttitudeDetailInfo[] newArray(int size) {
            return new XAttitudeDetailInfo[size];
        }
    };
}
