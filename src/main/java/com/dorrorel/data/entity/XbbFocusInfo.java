/*
 * Holds one focus entry read from JSON through Gson annotations, with plain getters and setters,
 * and copies itself to and from an Android Parcel. Its only constructor is the Parcel one, and
 * writeToParcel and that constructor must handle the six fields in the same order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Fields are package-private, so code in com.dorrorel.data.entity can set them directly without the
 * setters.
 */
public class XbbFocusInfo implements Parcelable{
    @SerializedName("xid")
    long xid;
    @SerializedName("uid")
    long uid;
    @SerializedName("ftype")
    int ftype;
    @SerializedName("title")
    String title;
    /**
     * The JSON key "message" maps to the Java field msg. Renaming either one requires keeping the
     * annotation in step.
     */
    @SerializedName("message")
    String msg;
    /**
     * The JSON key "image" maps to imageUrl.
     */
    @SerializedName("image")
    String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {

        this.msg = msg;
    }

    public int getFtype() {
        return ftype;
    }

    public void setFtype(int ftype) {
        this.ftype = ftype;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getXid() {
        return xid;
    }

    public void setXid(long xid) {
        this.xid = xid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.xid);
        dest.writeLong(this.uid);
        dest.writeInt(this.ftype);
        dest.writeString(this.title);
        dest.writeString(this.msg);
        dest.writeString(this.imageUrl);
    }

    /**
     * Reads two longs, an int and three strings, in the same order writeToParcel writes them. Any
     * reordering would put values into the wrong fields.
     */
    protected XbbFocusInfo(Parcel in) {
        this.xid = in.readLong();
        this.uid = in.readLong();
        this.ftype = in.readInt();
        this.title = in.readString();
        this.msg = in.readString();
        this.imageUrl = in.readString();
    }

    public static final Parcelable.Creator<XbbFocusInfo> CREATOR = new Parcelable.Creator<XbbFocusInfo>() {
        @Override
        public XbbFocusInfo createFromParcel(Parcel source) {
            return new XbbFocusInfo(source);
        }

        @Override
        public XbbFocusInfo[] newArray(int size) {
            return new XbbFocusInfo[size];
        }
    };
}
