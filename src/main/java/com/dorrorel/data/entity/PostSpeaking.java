/*
 * Holds one post entry that Gson fills from JSON keys such as type, id, title and imageUrl, and
 * that can be passed between Android components as a Parcelable. commentCount and time are kept as
 * strings, not as numbers or dates. writeToParcel puts the values into the Parcel in a fixed
 * order, and the Parcel constructor reads them back in that same order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PostSpeaking implements Parcelable {
    @SerializedName("type")
    public int type;
    @SerializedName("id")
    public long id;
    @SerializedName("title")
    public String title;
    @SerializedName("commentCount")
    public String commentCount;
    @SerializedName("time")
    public String time;
    @SerializedName("tag")
    public String tag;
    @SerializedName("imageUrl")
    public String imageUrl;

    public PostSpeaking() {
    }

    public String getCommentCount() {
        return commentCount;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTag() {
        return tag;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is type, id, title, commentCount, time, tag, imageUrl. Changing it, or
        // adding a field without the matching read in the Parcel constructor, shifts every later
        // value.
        dest.writeInt(this.type);
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.commentCount);
        dest.writeString(this.time);
        dest.writeString(this.tag);
        dest.writeString(this.imageUrl);
    }

    public PostSpeaking(Parcel in) {
        this.type = in.readInt();
        // id was written as a long, so it must be read with readLong. Reading it with readInt
        // would misalign every string after it.
        this.id = in.readLong();
        this.title = in.readString();
        this.commentCount = in.readString();
        this.time = in.readString();
        this.tag = in.readString();
        this.imageUrl = in.readString();
    }

    /**
     * Parcel readers use this to rebuild a PostSpeaking from the stream. newArray makes typed
     * arrays for parcelled lists.
     */
    public static final Creator<PostSpeaking> CREATOR = new Creator<PostSpeaking>() {
        @Override
        public PostSpeaking createFromParcel(Parcel source) {
            return new PostSpeaking(source);
        }

        @Override
        public PostSpeaking[] newArray(int size) {
            return new PostSpeaking[size];
        }
    };
}
