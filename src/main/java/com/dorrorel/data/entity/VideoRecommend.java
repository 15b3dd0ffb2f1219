/*
 * Describes one recommended video parsed from JSON and carries it as a Parcelable and as a
 * multi-type adapter item. Unlike VideoInfo, it includes itemType in the parcel, so the adapter
 * type survives a round trip.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class VideoRecommend implements Parcelable, MultiItemEntity {

    @SerializedName("type")
    private int type;
    @SerializedName("_id")
    private long id;
    @SerializedName("title")
    private String title;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("browseCount")
    private String browseCount;
    @SerializedName("playCount")
    private String playCount;
    @SerializedName("putTime")
    private String putTime;
    /**
     * JSON key request_id is exposed through getRequestId.
     */
    @SerializedName("request_id")
    private String request_id;
    @SerializedName("duration")
    private String duration;
    @SerializedName("copywriter")
    private String copywriter;


    public String getBrowseCount() {
        return browseCount;
    }

    public String getCopywriter() {
        return copywriter;
    }

    /**
     * Neither annotated nor transient, so Gson maps it under its own name "itemType". Set it
     * through the int constructor or setItemType to pick the adapter view type.
     */
    private int itemType;

    public VideoRecommend() {
    }

    public VideoRecommend(int itemType) {
        this.itemType = itemType;
    }

    public int getType() {
        return type;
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

    public String getPlayCount() {
        return playCount;
    }

    public String getPutTime() {
        return putTime;
    }

    public String getRequestId() {
        return request_id;
    }

    public String getDuration() {
        return duration;
    }


    /**
     * Reads in the order writeToParcel writes. itemType sits between duration and browseCount, and
     * browseCount and copywriter come last, so this order differs from the field declarations.
     * Keep it in step with writeToParcel, not with the fields.
     */
    protected VideoRecommend(Parcel in) {
        type = in.readInt();
        id = in.readLong();
        title = in.readString();
        imageUrl = in.readString();
        playCount = in.readString();
        putTime = in.readString();
        request_id = in.readString();
        duration = in.readString();
        itemType = in.readInt();
        browseCount = in.readString();
        copywriter = in.readString();
    }

    /**
     * Writes every field of the class, itemType included, so a copy built by CREATOR matches the
     * original field for field; null strings come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeString(playCount);
        dest.writeString(putTime);
        dest.writeString(request_id);
        dest.writeString(duration);
        dest.writeInt(itemType);
        dest.writeString(browseCount);
        dest.writeString(copywriter);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoRecommend> CREATOR = new Creator<VideoRecommend>() {
        @Override
        public VideoRecommend createFromParcel(Parcel in) {
            return new VideoRecommend(in);
        }

        @Override
        public VideoRecommend[] newArray(int size) {
            return new VideoRecommend[size];
        }
    };

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
