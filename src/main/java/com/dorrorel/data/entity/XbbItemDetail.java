/*
 * Carries the detail of one item: title, image size and URLs, video link and hash, play fields and
 * image lists. It is mapped from JSON keys through Gson annotations and passed through an Android
 * Parcel. Two getters derive booleans rather than returning raw values: getPlayNotice tests for 1,
 * and getHasImageUpdate tests for a non-empty imagexplain. writeToParcel and the Parcel
 * constructor must keep the same order of field types.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class XbbItemDetail implements Parcelable {
    /**
     * Named values for showStatus. setShowStatus does not check them, so any other int can still
     * be stored.
     */
    public final static int SHOW_STATUS_NORMAL = 1;
    public final static int SHOW_STATUS_DELETE = 2;

    @SerializedName("id")
    long id;
    @SerializedName("title")
    String title;
    /**
     * The JSON key "class" is a Java keyword and cannot be a field name, so it is stored in
     * sclass.
     */
    @SerializedName("class")
    int sclass;
    @SerializedName("imageUrl")
    String imageUrl;
    @SerializedName("height")
    int height;
    @SerializedName("width")
    int width;
    /**
     * The JSON key "duration" is stored in timeLength.
     */
    @SerializedName("duration")
    String timeLength;
    @SerializedName("imgexplain")
    String imagexplain;
    @SerializedName("showstatus")
    int showStatus;
    /**
     * The JSON keys "hash" and "tvlink" map to videoHash and videoLink.
     */
    @SerializedName("hash")
    String videoHash;
    @SerializedName("tvlink")
    String videoLink;
    @SerializedName("moreimage")
    List<String> moreImages;
    @SerializedName("tag")
    String tag;
    @SerializedName("playtimeInt")
    int playtimeInt;
    @SerializedName("playtime")
    String playTime;
    @SerializedName("playurl")
    String playUrl;
    @SerializedName("playback")
    String playBackUrl;
    @SerializedName("playtype")
    String playType;
    @SerializedName("playing")
    int playingStatus;
    @SerializedName("playviews")
    String playViews;
    /**
     * An int flag that getPlayNotice turns into a boolean.
     */
    @SerializedName("playnotice")
    int playNotice;
    @SerializedName("softPics")
    private List<XBBImageEntity> previewImages;
    @SerializedName("mediaType")
    int mediaType;
    @SerializedName("mediaImage")
    private List<String> mediaImage;
    @SerializedName("smallmediaImage")
    private List<String> smallmediaImage;

    public int getMediaType() {
        return mediaType;
    }

    /**
     * Reads in the same order as writeToParcel. The three string lists come back as null if they
     * were written as null. mediaType is last because it is written after the two media image
     * lists.
     */
    protected XbbItemDetail(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.sclass = in.readInt();
        this.imageUrl = in.readString();
        this.height = in.readInt();
        this.width = in.readInt();
        this.timeLength = in.readString();
        this.imagexplain = in.readString();
        this.showStatus = in.readInt();
        this.videoHash = in.readString();
        this.videoLink = in.readString();
        this.moreImages = in.createStringArrayList();
        this.tag = in.readString();
        this.playtimeInt = in.readInt();
        this.playTime = in.readString();
        this.playUrl = in.readString();
        this.playBackUrl = in.readString();
        this.playType = in.readString();
        this.playingStatus = in.readInt();
        this.playViews  = in.readString();
        this.playNotice = in.readInt();
        this.mediaImage = in.createStringArrayList();
        this.smallmediaImage = in.createStringArrayList();
        this.mediaType = in.readInt();
    }

    /**
     * Uses writeStringList for the three list fields and writeInt or writeString for the rest.
     * Inserting a field here without inserting it at the same spot in the constructor breaks every
     * read after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.sclass);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.height);
        dest.writeInt(this.width);
        dest.writeString(this.timeLength);
        dest.writeString(this.imagexplain);
        dest.writeInt(this.showStatus);
        dest.writeString(this.videoHash);
        dest.writeString(this.videoLink);
        dest.writeStringList(this.moreImages);
        dest.writeString(this.tag);
        dest.writeInt(this.playtimeInt);
        dest.writeString(this.playTime);
        dest.writeString(this.playUrl);
        dest.writeString(this.playBackUrl);
        dest.writeString(this.playType);
        dest.writeInt(this.playingStatus);
        dest.writeString(this.playViews);
        dest.writeInt(this.playNotice);
        dest.writeStringList(this.mediaImage);
        dest.writeStringList(this.smallmediaImage);
        dest.writeInt(this.mediaType);
    }

    public List<String> getMediaImage() {
        return mediaImage;
    }

    public List<String> getSmallmediaImage() {
        return smallmediaImage;
    }

    public void setPlayNotice(int playNotice) {
        this.playNotice = playNotice;
    }

    /**
     * True only when playNotice is exactly 1. For example, 0 or 2 gives false.
     */
    public boolean getPlayNotice() {
        return playNotice == 1;
    }

    public String getPlayViews() {
        return playViews;
    }

    public int getPlaytimeInt() {
        return playtimeInt;
    }

    public void setPlaytimeInt(int playtimeInt) {
        this.playtimeInt = playtimeInt;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPlayBackUrl() {
        return playBackUrl;
    }

    public void setPlayBackUrl(String playBackUrl) {
        this.playBackUrl = playBackUrl;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public int getPlayingStatus() {
        return playingStatus;
    }

    public void setPlayingStatus(int playingStatus) {
        this.playingStatus = playingStatus;
    }

    public String getTag() {
        return tag;
    }

    public List<String> getMoreImages() {
        return moreImages;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public long getId() {
        return id;
    }

    public int getHeight() {
        return height;
    }

    public String getImagexplain() {
        return imagexplain;
    }

    public int getSclass() {
        return sclass;
    }

    public int getWidth() {
        return width;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTimeLength() {
        return timeLength;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoHash() {
        return videoHash;
    }

    public String getVideoLink() {
        return videoLink;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so null or "" gives false, and any non-empty
     * text gives true.
     */
    public boolean getHasImageUpdate() {
        return !TextUtils.isEmpty(imagexplain);
    }

    public List<XBBImageEntity> getPreviewImages() {
        return previewImages;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Gson can build instances through this no-arg constructor.
     */
    public XbbItemDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<XbbItemDetail> CREATOR = new Parcelable.Creator<XbbItemDetail>() {
        @Override
        public XbbItemDetail createFromParcel(Parcel source) {
            return new XbbItemDetail(source);
        }

        @Override
        public XbbItemDetail[] newArray(int size) {
            return new XbbItemDetail[size];
        }
    };
}
