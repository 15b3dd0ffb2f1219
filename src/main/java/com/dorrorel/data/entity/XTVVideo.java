/*
 * Describes one video item filled from JSON by Gson, with getters and setters for its fields, and
 * serializes itself field by field into an Android Parcel. For the duplicate-removal interface it
 * reports id as the identifier and type as the kind, and isRdh answers true for every instance.
 * writeToParcel and the Parcel constructor form a matched pair that reads and writes the same
 * types in the same sequence. Adding or moving a field therefore means editing both at the same
 * position.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateHelper;

public class XTVVideo implements Parcelable, RemoveDuplicateHelper{

    @SerializedName("_id")
    private long id;

    @SerializedName("tvType")
    private int type;

    @SerializedName("tvId")
    private String tvId;

    /**
     * Defaults to an empty string when an object is built with the no-arg constructor and the JSON
     * omits the key. An explicit JSON null, or a null read from a Parcel, still replaces it with
     * null.
     */
    @SerializedName("title")
    private String title = "";

    @SerializedName("screenshotBig")
    private String screenshotBig;

    @SerializedName("screenshotSmall")
    private String screenshotSmall;

    @SerializedName("duration")
    private String duration;

    @SerializedName("publicTime")
    private long publicTime;

    @SerializedName("categoryId")
    private int categoryId;

    @SerializedName("categoryName")
    private String categoryName;

    @SerializedName("playCount")
    private String playCount;

    @SerializedName("commentCount")
    private String commentCount;

    @SerializedName("commentNum")
    private int commentNum;

    @SerializedName("webLink")
    private String webLink;

    @SerializedName("tvLink")
    private String tvLink;

    @SerializedName("durationNum")
    private int durationNum;

    @SerializedName("isCollected")
    private int isCollected;

    @SerializedName("isSupport")
    private int isSupport;

    @SerializedName("praiseCount")
    private String praiseCount;

    @SerializedName("desc")
    private String desc;


    /**
     * Gson can use this no-arg constructor, which lets the title default above take effect.
     */
    public XTVVideo() {
    }


    public long getId() {
        return id;
    }


    public int getType() {
        return type;
    }


    public String getScreenshotSmall() {
        return screenshotSmall;
    }

    public int getCommentNum() {
        return commentNum;
    }

    /**
     * Left mutable so a count can be changed after the object is loaded.
     */
    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getTvId() {
        return tvId;
    }

    public String getTitle() {
        return title;
    }

    public String getScreenshotBig() {
        return screenshotBig;
    }

    public String getDuration() {
        return duration;
    }

    public long getPublicTime() {
        return publicTime;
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

    public String getCommentCount() {
        return commentCount;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }

    public void setPublicTime(long publicTime) {
        this.publicTime = publicTime;
    }

    public void setScreenshotBig(String screenshotBig) {
        this.screenshotBig = screenshotBig;
    }

    public void setScreenshotSmall(String screenshotSmall) {
        this.screenshotSmall = screenshotSmall;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTvId(String tvId) {
        this.tvId = tvId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public String getTvLink() {
        return tvLink;
    }

    public int getDurationNum() {
        return durationNum;
    }

    public void setDurationNum(int durationNum) {
        this.durationNum = durationNum;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    /**
     * Autoboxes id to a Long, so matching on the returned Object compares Long values.
     */
    @Override
    public Object getRdhId() {
        return id;
    }

    /**
     * Autoboxes type to an Integer. Callers of the duplicate interface get the kind alongside the
     * id from getRdhId.
     */
    @Override
    public Object getRdhType() {
        return type;
    }

    /**
     * Builds a debug string in which every string field is wrapped in single quotes, so a null
     * field prints as 'null'.
     */
    @Override
    public String toString() {
        return "XTVVideo{" +
                "id=" + id +
                ", type=" + type +
                ", tvId='" + tvId + '\'' +
                ", title='" + title + '\'' +
                ", screenshotBig='" + screenshotBig + '\'' +
                ", screenshotSmall='" + screenshotSmall + '\'' +
                ", duration='" + duration + '\'' +
                ", publicTime=" + publicTime +
                ", categoryId=" + categoryId +
                ", categoryName='" + categoryName + '\'' +
                ", playCount='" + playCount + '\'' +
                ", commentCount='" + commentCount + '\'' +
                ", commentNum=" + commentNum +
                ", webLink='" + webLink + '\'' +
                ", tvLink='" + tvLink + '\'' +
                ", durationNum=" + durationNum +
                ", isSupport=" + isSupport +
                ", praiseCount='" + praiseCount + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write sequence is long, int, six strings, long, int, three strings, int, two strings,
     * two ints, string. The Parcel constructor must follow this exactly, because Parcel values
     * carry no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.tvId);
        dest.writeString(this.title);
        dest.writeString(this.screenshotBig);
        dest.writeString(this.screenshotSmall);
        dest.writeString(this.duration);
        dest.writeLong(this.publicTime);
        dest.writeInt(this.categoryId);
        dest.writeString(this.categoryName);
        dest.writeString(this.playCount);
        dest.writeString(this.commentCount);
        dest.writeInt(this.commentNum);
        dest.writeString(this.webLink);
        dest.writeString(this.tvLink);
        dest.writeInt(this.durationNum);
        dest.writeInt(this.isSupport);
        dest.writeString(this.praiseCount);
    }

    /**
     * Mirrors writeToParcel one call at a time. A mismatch in type or position would shift every
     * later field onto the wrong data.
     */
    protected XTVVideo(Parcel in) {
        this.id = in.readLong();
        this.type = in.readInt();
        this.tvId = in.readString();
        this.title = in.readString();
        this.screenshotBig = in.readString();
        this.screenshotSmall = in.readString();
        this.duration = in.readString();
        this.publicTime = in.readLong();
        this.categoryId = in.readInt();
        this.categoryName = in.readString();
        this.playCount = in.readString();
        this.commentCount = in.readString();
        this.commentNum = in.readInt();
        this.webLink = in.readString();
        this.tvLink = in.readString();
        this.durationNum = in.readInt();
        this.isSupport = in.readInt();
        this.praiseCount = in.readString();
    }

    /**
     * Android finds this public static CREATOR field when unparceling an XTVVideo, including
     * inside XTVListEntity's typed list.
     */
    public static final Creator<XTVVideo> CREATOR = new Creator<XTVVideo>() {
        @Override
        public XTVVideo createFromParcel(Parcel source) {
            return new XTVVideo(source);
        }

        @Override
        public XTVVideo[] newArray(int size) {
            return new XTVVideo[size];
        }
    };

    /**
     * Returns the same constant for every instance, independent of any field.
     */
    public int getReadType() {
        return 4;
    }

    @Override
    public boolean isRdh() {
        return true;
    }
}
