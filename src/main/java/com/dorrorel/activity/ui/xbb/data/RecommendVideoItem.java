/*
 * Holds one recommended video with its author, counters and share data as read from JSON, and
 * carries it between Android components through Parcelable. Most yes/no states are ints where 1
 * means true, and the boolean getters and setters convert both ways. The Parcel constructor and
 * writeToParcel handle the same fields in the same order; userType, isVip, isQuote, quoteNum,
 * canQuote and isPlayed are not among them, so a parceled copy has them at their defaults.
 * Duplicate removal gets its id and type through getRdhId and getRdhType.
 */
package com.dorrorel.activity.ui.xbb.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.entity.ShareInfo;
import com.dorrorel.data.util.duplicate.RemoveDuplicateHelper;

public class RecommendVideoItem implements Parcelable, RemoveDuplicateHelper {

    @SerializedName("_id")
    long id;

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

    /**
     * 1 means collected; getIsCollection and setIsCollect convert it to and from a boolean.
     */
    @SerializedName("isCollected")
    int isCollection;

    @SerializedName("is_report")
    int isReport;

    @SerializedName("isSupport")
    int isSupport;

    @SerializedName("userType")
    private int userType;

    @SerializedName("is_vip")
    private int isVip;

    @SerializedName("content")
    String content;

    @SerializedName("width")
    int width;

    @SerializedName("height")
    int height;

    /**
     * Separate from playCount: this is read from the "views" key and has its own getter and
     * setter.
     */
    @SerializedName("views")
    private String videoPlayCount;

    @SerializedName("type")
    int type;

    @SerializedName("barrageType")
    private int barrageType;

    /**
     * Only a barrageType of 1 enables barrage; any other value, including the default 0, disables
     * it.
     */
    public boolean barrageEnable() {
        return barrageType == 1;
    }

    public RecommendVideoItem() {

    }

    /**
     * True only when is_vip is 1.
     */
    public boolean getIsVip() {
        return isVip == 1;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * Not written to the parcel, so it reads false on a copy rebuilt from one.
     */
    private boolean isQuote = false;

    public void setQuote(boolean quote) {
        isQuote = quote;
    }

    public boolean isQuote() {
        return isQuote;
    }

    @SerializedName("quoteNum")
    private String quoteNum;

    @SerializedName("canquote")
    private int canQuote;

    /**
     * Kept outside the parcel like isQuote, so a rebuilt copy starts as not played.
     */
    private boolean isPlayed;

    public boolean getIsPlayed() {
        return isPlayed;
    }

    public void setIsPlayed(boolean played) {
        isPlayed = played;
    }

    // 给点赞的点赞变量 加1
    public void addLikeCount() {
        // Each call adds one even if isSupport is already 1; two calls starting from 10 give 12.
        isSupport = 1;
        praiseCount++;
    }

    //给点赞的点赞变量 减1
    public void reduceLikeCount() {
        // Each call subtracts one with no floor; from 0 the count becomes -1.
        isSupport = 0;
        praiseCount--;
    }

    public int getType() {
        return type;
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
     * A negative count lowers the total; no lower bound is applied.
     */
    public void addCommentCount(int count) {
        commentCount += count;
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

    public void setUserAvatar(String userAvator) {
        this.userAvatar = userAvator;
    }

    public void setIsCollect(boolean collection) {
        // true is stored as 1, false as 0.
        this.isCollection = collection ? 1 : 0;
    }

    public void setIsReport(boolean isReport) {
        this.isReport = isReport ? 1 : 0;
    }

    /**
     * Gives the same result as getIsReport.
     */
    public boolean isReport() {
        return isReport == 1;
    }

    public boolean getIsSupport() {
        return isSupport == 1;
    }

    public void setIsSupport(boolean support) {
        this.isSupport = support ? 1 : 0;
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

    /**
     * Writes screenshotSmall, which the no-argument setThumbnail returns.
     */
    public void setThumbnail(String screenshotSmall) {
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

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field in one without the other shifts every later value.
     */
    protected RecommendVideoItem(Parcel in) {
        id = in.readLong();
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
        // ShareInfo's class loader lets the nested Parcelable be rebuilt; a null written by
        // writeParcelable comes back as null.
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
        type = in.readInt();
        barrageType = in.readInt();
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

    /**
     * Despite its name, takes no argument and returns screenshotSmall.
     */
    public String setThumbnail() {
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

    @Override
    public Object getRdhId() {
        // The id is returned boxed as a Long.
        return getId();
    }

    @Override
    public Object getRdhType() {
        // tvType is returned boxed as an Integer.
        return getTvType();
    }

    @Override
    public boolean isRdh() {
        // Every item takes part in duplicate removal.
        return true;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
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
        // The nested share data is written with the same flags this call received.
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
        dest.writeInt(type);
        dest.writeInt(barrageType);
    }

    /**
     * Rebuilds items through the Parcel constructor; newArray returns an array of nulls of the
     * requested size.
     */
    public static final Creator<RecommendVideoItem> CREATOR = new Creator<RecommendVideoItem>() {
        @Override
        public RecommendVideoItem createFromParcel(Parcel in) {
            return new RecommendVideoItem(in);
        }

        @Override
        public RecommendVideoItem[] newArray(int size) {
            return new RecommendVideoItem[size];
        }
    };
}
