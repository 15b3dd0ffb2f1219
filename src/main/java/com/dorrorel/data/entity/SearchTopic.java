/*
 * Gson model for one topic search result. It uses the same "thid", "title", "message", "views",
 * "image" and "flag" keys as the theme item, but it has an int id and a setter for each of those
 * fields. The Parcel constructor must read thid, title, message, views, image and flag in the
 * order that writeToParcel writes them. flag is available raw through getFlag and as a boolean
 * through isOperateTopic.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchTopic implements Parcelable {

    @SerializedName("sourceUrl")
    private String sourceUrl;

    public String getSourceUrl() {
        return sourceUrl;
    }

    @SerializedName("thid")
    private int thid;
    @SerializedName("title")
    private String title;
    @SerializedName("message")
    private String message;

    /**
     * The view count is kept as text and is never parsed into a number.
     */
    @SerializedName("views")
    private String views;
    @SerializedName("image")
    private String image;

    public int getThid() {
        return thid;
    }

    public void setThid(int thid) {
        this.thid = thid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }


    @SerializedName("flag")
    private int flag;

    public int getFlag() {
        return flag;
    }

    /**
     * True only when flag equals 1; every other value, including the default 0, makes this an
     * ordinary topic.
     */
    public boolean isOperateTopic() {
        return flag == 1;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Builds a debug string from thid, title, message, views, image and flag; null strings print
     * as the text null.
     */
    @Override
    public String toString() {
        return "SearchTopic{" +
                "thid=" + thid +
                ", title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", views='" + views + '\'' +
                ", image='" + image + '\'' +
                ", flag=" + flag +
                '}';
    }

    public SearchTopic() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.thid);
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeString(this.views);
        dest.writeString(this.image);
        dest.writeInt(this.flag);
    }

    /**
     * Reads in the same order that writeToParcel writes; because title, message, views and image
     * are all strings, swapping two reads would move one field's value into another with no error.
     */
    protected SearchTopic(Parcel in) {
        this.thid = in.readInt();
        this.title = in.readString();
        this.message = in.readString();
        this.views = in.readString();
        this.image = in.readString();
        this.flag = in.readInt();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild SearchTopic objects and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<SearchTopic> CREATOR = new Parcelable.Creator<SearchTopic>() {
        @Override
        public SearchTopic createFromParcel(Parcel source) {
            return new SearchTopic(source);
        }

        @Override
        public SearchTopic[] newArray(int size) {
            return new SearchTopic[size];
        }
    };
}
