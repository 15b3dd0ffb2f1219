/*
 * Describes one post entry (id, title, type, reply count, author, icon, image flag, time, uid)
 * that Gson reads from JSON. It is made Parcelable and exposes its post id to
 * RemoveDuplicateHelper. writeToParcel and the parcel constructor handle the same nine fields in
 * the same order, so a new field must go at the same position in both.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateHelper;

public class BiddingWinEntity implements RemoveDuplicateHelper,Parcelable {
    @SerializedName("postId")
    int postId;
    @SerializedName("postTitle")
    String postTitle;
    @SerializedName("postType")
    int postType;
    @SerializedName("replyCount")
    String replyCount;
    @SerializedName("author")
    String author;
    @SerializedName("authorIcon")
    String authorIcon;
    @SerializedName("hasImage")
    int hasImage;
    @SerializedName("time")
    String time;
    @SerializedName("uid")
    int uid;


    public int getPostId() {
        return postId;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public int getPostType() {
        return postType;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorIcon() {
        return authorIcon;
    }

    public int getHasImage() {
        return hasImage;
    }

    public String getTime() {
        return time;
    }

    public int getUid() {
        return uid;
    }

    @Override
    public Object getRdhId() {
        return postId;
    }

    @Override
    public Object getRdhType() {
        return 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.postId);
        dest.writeString(this.postTitle);
        dest.writeInt(this.postType);
        dest.writeString(this.replyCount);
        dest.writeString(this.author);
        dest.writeString(this.authorIcon);
        dest.writeInt(this.hasImage);
        dest.writeString(this.time);
        dest.writeInt(this.uid);
    }

    /**
     * Gson uses a no-arg constructor when one exists and then sets the fields by reflection. All
     * fields start at 0 or null.
     */
    public BiddingWinEntity() {
    }

    protected BiddingWinEntity(Parcel in) {
        // Reads int, string, int, string, string, string, int, string, int, exactly as
        // writeToParcel wrote them. Any change in order would shift every later value into the
        // wrong field.
        this.postId = in.readInt();
        this.postTitle = in.readString();
        this.postType = in.readInt();
        this.replyCount = in.readString();
        this.author = in.readString();
        this.authorIcon = in.readString();
        this.hasImage = in.readInt();
        this.time = in.readString();
        this.uid = in.readInt();
    }

    public static final Parcelable.Creator<BiddingWinEntity> CREATOR = new Parcelable.Creator<BiddingWinEntity>() {
        @Override
        public BiddingWinEntity createFromParcel(Parcel source) {
            return new BiddingWinEntity(source);
        }

        @Override
        public BiddingWinEntity[] newArray(int size) {
            return new BiddingWinEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean isRdh() {
        return true;
    }
}
