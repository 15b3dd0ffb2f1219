/*
 * Describes a set of note images with a title, a web link, a favourite flag, share details and the
 * author, as parsed from JSON. It can cross an Android Parcel, where writeToParcel and the Parcel
 * constructor must keep one shared field order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NoteImages extends Entity implements Parcelable {
    @SerializedName("title")
    private String title;
    @SerializedName("imageList")
    private List<NoteImageEntity> noteImages;
    @SerializedName("isCollected")
    private int isCollected;
    @SerializedName("authorInfo")
    private PostAuthor userInfo;
    @SerializedName("shareInfo")
    private XViewShareInfo shareInfo;
    @SerializedName("webLink")
    private String webLink;

    public XViewShareInfo getShareInfo() {
        return shareInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getWebLink() {
        return webLink;
    }

    public List<NoteImageEntity> getNoteImages() {
        return noteImages;
    }

    /**
     * Only the JSON value 1 means favourite; 0 or any other number reads as false.
     */
    public boolean isFavorite() {
        return isCollected == 1;
    }

    public PostAuthor getUserInfo() {
        return userInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // Writes a length and then each element, or -1 for a null list, which createTypedArrayList
        // below turns back into null.
        dest.writeTypedList(this.noteImages);
        dest.writeString(this.webLink);
        dest.writeInt(this.isCollected);
        dest.writeParcelable(this.shareInfo, flags);
        dest.writeParcelable(this.userInfo, flags);
    }

    public NoteImages() {
    }

    /**
     * Reads in the write order, which differs from the declaration order: title, images, link,
     * flag, share info, author.
     */
    protected NoteImages(Parcel in) {
        this.title = in.readString();
        this.noteImages = in.createTypedArrayList(NoteImageEntity.CREATOR);
        this.webLink = in.readString();
        this.isCollected = in.readInt();
        // The class loaders of the declared types let the parcel find each stored object's
        // creator.
        this.shareInfo = in.readParcelable(XViewShareInfo.class.getClassLoader());
        this.userInfo = in.readParcelable(PostAuthor.class.getClassLoader());
    }

    public static final Parcelable.Creator<NoteImages> CREATOR = new Parcelable.Creator<NoteImages>() {
        @Override
        public NoteImages createFromParcel(Parcel source) {
            return new NoteImages(source);
        }

        @Override
        public NoteImages[] newArray(int size) {
            return new NoteImages[size];
        }
    };
}
