/*
 * Describes one video item that Gson fills from JSON. The item can also pass between Android
 * components as a Parcelable, sit in a multi-type adapter list, and take part in duplicate
 * removal. writeToParcel and the Parcel constructor share a fixed order of 26 values that starts
 * with the long id; itemType is not in it, so it comes back as 0 after a round trip. For
 * RemoveDuplicateHelper, id serves as the identity and tvType as the type, and isRdh always
 * returns true. Several int flags are exposed as booleans that hold only for the value 1.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateHelper;

public class VideoInfo implements Parcelable, RemoveDuplicateHelper, MultiItemEntity{

    /**
     * JSON key "_id" fills this field; it is a long written with writeLong, so ids beyond the int
     * range are kept.
     */
    @SerializedName("_id")
    private long id;
    @SerializedName("type")
    private int type;
    @SerializedName("tvType")
    private int tvType;
    @SerializedName("tvLink")
    private String tvLink;
    /**
     * Starts as an empty string, so a parsed item whose JSON lacks title still returns non-null
     * from getTitle; an explicit JSON null still overwrites it.
     */
    @SerializedName("title")
    private String title = "";
    @SerializedName("desc")
    private String desc;
    @SerializedName("screenshotBig")
    private String screenshotBig;
    @SerializedName("screenshotSmall")
    private String screenshotSmall;
    @SerializedName("duration")
    private String duration;
    @SerializedName("putTime")
    private String putTime;
    @SerializedName("categoryId")
    private int categoryId;
    @SerializedName("categoryName")
    private String categoryName;
    /**
     * playCount is text, while commentCount and praiseCount are ints, so this count needs parsing
     * before any arithmetic.
     */
    @SerializedName("playCount")
    private String playCount;
    @SerializedName("commentCount")
    private int commentCount;
    @SerializedName("webLink")
    private String webLink;
    @SerializedName("isCollected")
    private int isCollected;
    @SerializedName("isSupport")
    private int isSupport;
    @SerializedName("praiseCount")
    private int praiseCount;//点赞数量

    @SerializedName("uid")
    private String uid;
    @SerializedName("userName")
    private String userName;
    @SerializedName("icon")
    private String icon;
    @SerializedName("is_vip")
    private int is_vip;
    @SerializedName("user_type")
    private int user_type;
    @SerializedName("followStatus")
    private int followStatus;
    @SerializedName("barrageType")
    private int barrageType;//是否允许弹幕  1：允许 0：禁止


    /**
     * Neither annotated nor transient, so Gson maps it under its own name "itemType". The int
     * constructor or setItemType sets it, and the adapter reads it through getItemType to choose
     * the view type.
     */
    private int itemType;

    public boolean barrageEnable() {
        return barrageType == 1;
    }

    /**
     * Defaults to an empty string, like title, for JSON that has no ip_place.
     */
    @SerializedName("ip_place")
    private String ip_place="";
    public VideoInfo() {
    }

    /**
     * Sets only the adapter item type; every data field keeps its default, with title and ip_place
     * being "".
     */
    public VideoInfo(int itemType) {
        this.itemType = itemType;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getTvType() {
        return tvType;
    }

    public String getTvLink() {
        return tvLink;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getScreenshotBig() {
        return screenshotBig;
    }

    public String getScreenshotSmall() {
        return screenshotSmall;
    }

    public String getDuration() {
        return duration;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getPlayCount() {
        return playCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getWebLink() {
        return webLink;
    }

    /**
     * True only for the value 1. setIsCollected takes the raw int, so setIsCollected(1) makes this
     * true, and any other value such as 0 or 2 makes it false.
     */
    public boolean isCollected() {
        return isCollected == 1;
    }

    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
    }

    public boolean isSupport() {
        return isSupport == 1;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Same rule: only is_vip == 1 counts, so a missing key (0) gives false.
     */
    public boolean isVip() {
        return is_vip == 1;
    }

    public int getUserType() {
        return user_type;
    }

    public String getPutTime() {
        return putTime;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    /**
     * Returns id boxed as a Long, so two instances with the same "_id" give equal values under
     * equals.
     */
    @Override
    public Object getRdhId() {
        return id;
    }

    /**
     * Returns tvType boxed as an Integer, not type.
     */
    @Override
    public Object getRdhType() {
        return tvType;
    }

    /**
     * Each read consumes the next slot, so every change here must be mirrored in writeToParcel
     * line for line. title and ip_place lose their "" defaults here and take whatever string was
     * written, which may be null.
     */
    protected VideoInfo(Parcel in) {
        id = in.readLong();
        type = in.readInt();
        tvType = in.readInt();
        tvLink = in.readString();
        title = in.readString();
        desc = in.readString();
        screenshotBig = in.readString();
        screenshotSmall = in.readString();
        duration = in.readString();
        putTime = in.readString();
        categoryId = in.readInt();
        categoryName = in.readString();
        playCount = in.readString();
        commentCount = in.readInt();
        webLink = in.readString();
        isCollected = in.readInt();
        isSupport = in.readInt();
        praiseCount = in.readInt();
        uid = in.readString();
        userName = in.readString();
        icon = in.readString();
        is_vip = in.readInt();
        user_type = in.readInt();
        followStatus = in.readInt();
        barrageType = in.readInt();
        ip_place = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(type);
        dest.writeInt(tvType);
        dest.writeString(tvLink);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(screenshotBig);
        dest.writeString(screenshotSmall);
        dest.writeString(duration);
        dest.writeString(putTime);
        dest.writeInt(categoryId);
        dest.writeString(categoryName);
        dest.writeString(playCount);
        dest.writeInt(commentCount);
        dest.writeString(webLink);
        dest.writeInt(isCollected);
        dest.writeInt(isSupport);
        dest.writeInt(praiseCount);
        dest.writeString(uid);
        dest.writeString(userName);
        dest.writeString(icon);
        dest.writeInt(is_vip);
        dest.writeInt(user_type);
        dest.writeInt(followStatus);
        dest.writeInt(barrageType);
        dest.writeString(ip_place);
    }


    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getIp_place() {
        return ip_place;
    }

    public void setIp_place(String ip_place) {
        this.ip_place = ip_place;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean isRdh() {
        return true;
    }
}
