/*
 * Describes one favourited content item decoded from JSON: its id, title, cover image and size,
 * video fields, tag, image list and a show status. The JSON keys differ from the field names, so
 * the @SerializedName values define the wire format. It is a Parcelable, and writeToParcel and the
 * Parcel constructor must keep the same field order. Only the getters and the tag setter expose
 * the data.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FavoriteXbbInfo implements Parcelable {
    @SerializedName("xbbContentId")
    private long id;

    @SerializedName("xbbContentTitle")
    private String title;

    @SerializedName("xbbImageUrl")
    private String imageUrl;

    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    @SerializedName("duration")
    private String duration;

    @SerializedName("webLink")
    private String webLink;

    /**
     * The JSON key qiniu_id is exposed as videoId, so renaming the field keeps the mapping only
     * while the annotation stays the same.
     */
    @SerializedName("qiniu_id")
    private String videoId;

    @SerializedName("tvlink")
    private String tvlink;

    @SerializedName("imgexplain")
    private String imagexplain;

    @SerializedName("xbbTag")
    private String tag;

    /**
     * 图片列表
     */
    @SerializedName("moreImage")
    private List<String> images;

    /**
     * imageCount and previewImages are filled by Gson but are not written to the parcel. They read
     * 0 and null after unparcelling.
     */
    @SerializedName("softPicCount")
    private int imageCount;

    @SerializedName("showstatus")
    private int showstatus;

    @SerializedName("softPics")
    private List<XBBImageEntity> previewImages;

    public String getWebLink() {
        return webLink;
    }


    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getDuration() {
        return duration;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTvlink() {
        return tvlink;
    }

    public String getImagexplain() {
        return imagexplain;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<String> getImages() {
        return images;
    }

    public int getShowstatus() {
        return showstatus;
    }

    public FavoriteXbbInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in a fixed sequence: id, title, image URL, width, height, duration,
        // videoId, tvlink, imagexplain, tag, images, showstatus and webLink last. The Parcel
        // constructor must read them in exactly this sequence.
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.duration);
        dest.writeString(this.videoId);
        dest.writeString(this.tvlink);
        dest.writeString(this.imagexplain);
        dest.writeString(this.tag);
        // writeStringList records the list's size before the strings, which lets
        // createStringArrayList in the constructor rebuild it.
        dest.writeStringList(this.images);
        dest.writeInt(this.showstatus);
        dest.writeString(this.webLink);
    }

    /**
     * Mirrors writeToParcel step by step. Any field added to one side must be added at the same
     * position on the other, or every later read is shifted.
     */
    protected FavoriteXbbInfo(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.imageUrl = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.duration = in.readString();
        this.videoId = in.readString();
        this.tvlink = in.readString();
        this.imagexplain = in.readString();
        this.tag = in.readString();
        this.images = in.createStringArrayList();
        this.showstatus = in.readInt();
        this.webLink = in.readString();
    }

    public static final Creator<FavoriteXbbInfo> CREATOR = new Creator<FavoriteXbbInfo>() {
        @Override
        public FavoriteXbbInfo createFromParcel(Parcel source) {
            return new FavoriteXbbInfo(source);
        }

        @Override
        public FavoriteXbbInfo[] newArray(int size) {
            return new FavoriteXbbInfo[size];
        }
    };
}
