/*
 * Holds one recommended video item as Gson maps it from JSON, with its poster's user data and the
 * current user's flags, and carries it between Android components as a Parcelable. Server flags
 * arrive as ints: the accessors read only the value 1 as true, and the setters write back 1 or 0.
 * The like and comment counters can be raised in place, so a list can show an action without
 * reloading. For duplicate removal the item reports xid as its identity and tvType as its kind.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateHelper;

public class XbbRecommendVideo implements Parcelable, RemoveDuplicateHelper {

    /**
     * Gson maps the JSON key "_id" here; getRdhId returns xid, not this id.
     */
    @SerializedName("_id")
    long id;
    @SerializedName("xid")
    long xid;
    @SerializedName("tvType")
    int tvType;
    @SerializedName("tvLink")
    String tvLink;
    @SerializedName("title")
    String title;
    @SerializedName("screenshotBig")
    String screenshotBig;
    @SerializedName("screenshotSmall")
    String screenshotSmall;
    @SerializedName("duration")
    String duration;
    @SerializedName("categoryId")
    int categoryId;
    @SerializedName("categoryName")
    String categoryName;
    @SerializedName("playCount")
    String playCount;
    @SerializedName("commentCount")
    int commentCount;
    @SerializedName("webLink")
    String webLink;
    @SerializedName("praiseCount")
    int praiseCount;
    @SerializedName("shareInfo")
    ShareInfo shareInfo;

    @SerializedName("uid")
    long uid;
    @SerializedName("username")
    String userName;
    @SerializedName("icon")
    String userAvatar;
    @SerializedName("isCollected")
    int isCollection;
    @SerializedName("is_report")
    int isReport;
    @SerializedName("isSupport")
    int isSupport;
    @SerializedName("content")
    String content;
    @SerializedName("width")
    int width;
    @SerializedName("height")
    int height;
    /**
     * Filled from the "views" key and kept apart from playCount, which comes from "playCount";
     * both stay strings as received.
     */
    @SerializedName("views")
    private String videoPlayCount;

    @SerializedName("is_vip")
    private int isVip;//是否是VIP
    @SerializedName("userType")
    private int userType;//用户在社区的身份
    @SerializedName("canquote")
    private int canQuote;//当前登录用户是否可以(1：是；0：否，回复帖子，包括回复别人)
    /**
     * Has no JSON key in the annotations and starts false. It survives a parcel round trip because
     * writeToParcel writes it last, as a byte.
     */
    private boolean isQuote = false;//是否转发
    @SerializedName("barrageType")
    private int barrageType; //0或者1(1-允许弹幕评论，0-不允许)
    private boolean isPlayed;//是否停留在此播放

    /**
     * Only a barrageType of exactly 1 enables it; 0 or any other value, including the default 0
     * when the key is absent, gives false.
     */
    public boolean barrageEnable() {
        return barrageType == 1;
    }

    public void setQuote(boolean quote) {
        isQuote = quote;
    }

    public boolean isQuote() {
        return isQuote;
    }

    public boolean getIsPlayed() {
        return isPlayed;
    }

    public void setIsPlayed(boolean isPlayed) {
        this.isPlayed = isPlayed;
    }

    /**
     * Marks the current user as supporting and raises praiseCount by one. It does not check
     * isSupport first, so two calls add two, e.g. 10 becomes 12.
     */
    public void addLikeCount() {
        this.isSupport = 1;
        this.praiseCount++;
    }

    public String getVideoPlayCount() {
        return videoPlayCount;
    }

    public void setVideoPlayCount(String videoPlayCount) {
        this.videoPlayCount = videoPlayCount;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Adds count to the stored total; a negative count lowers it, e.g. 5 with -1 gives 4.
     */
    public void addCommentCount(int count) {
        commentCount += count;
    }

    public long getXid() {
        return xid;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    /**
     * Stored as 1 or 0, so getIsCollection, which tests for 1, reads it back, and the int goes
     * into the parcel unchanged.
     */
    public void setIsCollect(boolean isCollect) {
        this.isCollection = isCollect ? 1 : 0;
    }

    public void setIsReport(boolean isReport) {
        this.isReport = isReport ? 1 : 0;
    }

    /**
     * Makes the same test as getIsReport; both read isReport == 1.
     */
    public boolean isReport() {
        return isReport == 1;
    }

    public boolean getIsSupport() {
        return isSupport == 1;
    }

    public void setIsSupport(boolean isSupport) {
        this.isSupport = isSupport ? 1 : 0;
    }

    public boolean getIsCollection() {
        return isCollection == 1;
    }

    public boolean getIsReport() {
        return isReport == 1;
    }

    public long getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setTvLink(String tvLink) {
        this.tvLink = tvLink;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setScreenshotSmall(String screenshotSmall) {
        this.screenshotSmall = screenshotSmall;
    }

    public void setScreenshotBig(String screenshotBig) {
        this.screenshotBig = screenshotBig;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }


    public void setTvType(int tvType) {
        this.tvType = tvType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public long getId() {
        return id;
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

    public int getPraiseCount() {
        return praiseCount;
    }

    /**
     * Empty constructor for Gson and for callers that fill fields through the setters.
     */
    public XbbRecommendVideo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel stores no field names,
     * so adding, removing or moving a field on one side only shifts every later value, e.g. an int
     * is read where a string was written.
     */
    protected XbbRecommendVideo(Parcel in) {
        id = in.readLong();
        xid = in.readLong();
        tvType = in.readInt();
        tvLink = in.readString();
        title = in.readString();
        screenshotBig = in.readString();
        screenshotSmall = in.readString();
        duration = in.readString();
        categoryId = in.readInt();
        categoryName = in.readString();
        playCount = in.readString();
        commentCount = in.readInt();
        webLink = in.readString();
        praiseCount = in.readInt();
        // The ShareInfo class loader is passed so the nested Parcelable can be rebuilt; a null
        // shareInfo written by writeParcelable comes back as null.
        shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());

        uid = in.readLong();
        userName = in.readString();
        userAvatar = in.readString();
        isCollection = in.readInt();
        isReport = in.readInt();
        isSupport = in.readInt();
        content = in.readString();
        width = in.readInt();
        height = in.readInt();
        videoPlayCount = in.readString();
        isVip = in.readInt();
        userType = in.readInt();
        canQuote = in.readInt();
        barrageType = in.readInt();
        // Booleans travel as one byte each, and any non-zero byte reads as true.
        isPlayed = in.readByte() != 0;
        isQuote = in.readByte() != 0;
    }

    /**
     * Required by the Parcelable contract; Android looks up this static field by name to rebuild
     * instances.
     */
    public static final Creator<XbbRecommendVideo> CREATOR = new Creator<XbbRecommendVideo>() {
        @Override
        public XbbRecommendVideo createFromParcel(Parcel in) {
            return new XbbRecommendVideo(in);
        }

        @Override
        public XbbRecommendVideo[] newArray(int size) {
            return new XbbRecommendVideo[size];
        }
    };

    /**
     * Always opts in to duplicate checks, keyed by getRdhId and getRdhType below.
     */
    @Override
    public boolean isRdh() {
        return true;
    }

    /**
     * Returns xid boxed as a Long; id is not used as the key.
     */
    @Override
    public Object getRdhId() {
        return xid;
    }

    @Override
    public Object getRdhType() {
        return tvType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes shareInfo with writeParcelable, which records its class name ahead of its data, then
     * the user and flag fields. The order here is the contract the Parcel constructor relies on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(xid);
        dest.writeInt(tvType);
        dest.writeString(tvLink);
        dest.writeString(title);
        dest.writeString(screenshotBig);
        dest.writeString(screenshotSmall);
        dest.writeString(duration);
        dest.writeInt(categoryId);
        dest.writeString(categoryName);
        dest.writeString(playCount);
        dest.writeInt(commentCount);
        dest.writeString(webLink);
        dest.writeInt(praiseCount);
        dest.writeParcelable(shareInfo, flags);

        dest.writeLong(uid);
        dest.writeString(userName);
        dest.writeString(userAvatar);
        dest.writeInt(isCollection);
        dest.writeInt(isReport);
        dest.writeInt(isSupport);
        dest.writeString(content);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(videoPlayCount);
        dest.writeInt(isVip);
        dest.writeInt(userType);
        dest.writeInt(canQuote);
        dest.writeInt(barrageType);
        // Writes isPlayed and then isQuote, matching the two readByte calls at the end of the
        // constructor.
        dest.writeByte((byte) (isPlayed ? 1 : 0));
        dest.writeByte((byte) (isQuote ? 1 : 0));
    }
}
