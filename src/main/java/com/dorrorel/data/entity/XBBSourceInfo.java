/*
 * A content item carrying text, images, a video link, counts, playback details, quote details and
 * share details, filled from JSON by Gson and passed between Android components as a Parcelable.
 * Fields with @SerializedName map to the listed JSON keys. The quote fields, canQuote,
 * isShareLive, mShareTitle and playCount have no annotation and are given setters, so callers can
 * fill or change them after loading. The 28 values are written and read in one fixed sequence, and
 * int flags such as playnotice and isShareLive are exposed as booleans that are true only for 1.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class XBBSourceInfo implements Parcelable {
    /**
     * The JSON key is "id"; setSourceId can overwrite the value after parsing.
     */
    @SerializedName("id")
    private long sourceId;
    @SerializedName("title")
    private String sourceTitle;
    @SerializedName("imageUrl")
    private String sourceImageUrl;
    @SerializedName("content")
    private String content;
    /**
     * The JSON key "imgexplain" maps here.
     */
    @SerializedName("imgexplain")
    private String imageNotes;
    private int quote;
    private long quoteXid;
    private long quoteUid;
    private int quoteNum;
    private String quoteDesc;
    private String quoteUsername;
    private int canQuote;
    /**
     * The video link comes from the JSON key "tvlink".
     */
    @SerializedName("tvlink")
    private String video;
    @SerializedName("praiseCount")
    int praiseCount;
    @SerializedName("commentCount")
    int commentCount;
    @SerializedName("webLink")
    private String webLink;
    /**
     * Comes from "moreimage" and is null when that key is absent; getMoreImages returns the stored
     * list, not a copy.
     */
    @SerializedName("moreimage")
    private List<String> moreImages;
    @SerializedName("tag")
    private String tag;

    @SerializedName("duration")
    private String duration;
    /**
     * A numeric play time, kept apart from the string playtime and read through getPlaytimeInt.
     */
    @SerializedName("playtimeInt")
    private int playtimeInt;
    @SerializedName("playtime")
    private String playtime;
    @SerializedName("playtype")
    private String playtype;
    @SerializedName("playing")
    private int playing;
    @SerializedName("playviews")
    private String playviews;
    /**
     * Raw int flag; playIsNotice reads only 1 as true, and setPlaynotice can change it.
     */
    @SerializedName("playnotice")
    private int playnotice;
    /**
     * Starts at 0, so isShareLive is false until setIsShareLive(1) is called.
     */
    private int isShareLive = 0;
    /**
     * Read and written only through getShareTitle and setShareTitle.
     */
    private String mShareTitle;

    /**
     * A String with no JSON annotation, set only through setPlayCount or the Parcel.
     */
    private String playCount;

    public int getQuote() {
        return quote;
    }

    public void setQuote(int quote) {
        this.quote = quote;
    }

    public long getQuoteXid() {
        return quoteXid;
    }

    public void setQuoteXid(long quoteXid) {
        this.quoteXid = quoteXid;
    }

    public long getQuoteUid() {
        return quoteUid;
    }

    public void setQuoteUid(long quoteUid) {
        this.quoteUid = quoteUid;
    }

    public int getQuoteNum() {
        return quoteNum;
    }

    public void setQuoteNum(int quoteNum) {
        this.quoteNum = quoteNum;
    }

    public String getQuoteDesc() {
        return quoteDesc;
    }

    public void setQuoteDesc(String quoteDesc) {
        this.quoteDesc = quoteDesc;
    }

    public String getQuoteUsername() {
        return quoteUsername;
    }

    public void setQuoteUsername(String quoteUsername) {
        this.quoteUsername = quoteUsername;
    }

    public int getCanQuote() {
        return canQuote;
    }

    public void setCanQuote(int canQuote) {
        this.canQuote = canQuote;
    }

    public String getPlayCount() {
        return playCount;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }

    public void setPlaynotice(int playnotice) {
        this.playnotice = playnotice;
    }

    public String getDuration() {
        return duration;
    }

    public List<String> getMoreImages() {
        return moreImages;
    }

    public String getTag() {
        return tag;
    }

    public XBBSourceInfo() {

    }

    /**
     * Replaces the id that Gson mapped from "id".
     */
    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public long getSourceId() {
        return sourceId;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    public String getSourceImageUrl() {
        return sourceImageUrl;
    }

    public String getContent() {
        return content;
    }

    public String getImageNotes() {
        return imageNotes;
    }

    public String getVideo() {
        return video;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getWebLink() {
        return webLink;
    }

    public int getPlaytimeInt() {
        return playtimeInt;
    }

    public String getplaytime() {
        return playtime;
    }

    public String getPlaytype() {
        return playtype;
    }

    public int getPlaying() {
        return playing;
    }

    public String getPlayviews() {
        return playviews;
    }

    /**
     * True only when playnotice is exactly 1.
     */
    public boolean playIsNotice() {
        return playnotice == 1;
    }

    /**
     * True only when isShareLive is exactly 1. For example, after setIsShareLive(1) it returns
     * true, and after setIsShareLive(0) it returns false.
     */
    public boolean isShareLive() {
        return isShareLive == 1;
    }

    public void setIsShareLive(int isShareLive) {
        this.isShareLive = isShareLive;
    }

    public String getShareTitle() {
        return mShareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.mShareTitle = shareTitle;
    }

    /**
     * Returns the same static CREATOR instance declared at the bottom of the class.
     */
    public static Parcelable.Creator<XBBSourceInfo> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 28 values in a fixed order that the Parcel constructor reads back one for one.
     * moreImages goes as a string list, and a null list comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.sourceId);
        dest.writeString(this.sourceTitle);
        dest.writeString(this.sourceImageUrl);
        dest.writeString(this.content);
        dest.writeString(this.imageNotes);
        dest.writeString(this.video);
        dest.writeInt(this.praiseCount);
        dest.writeInt(this.commentCount);
        dest.writeString(this.webLink);
        dest.writeStringList(this.moreImages);
        dest.writeString(this.tag);
        dest.writeString(this.duration);
        dest.writeInt(this.playtimeInt);
        dest.writeString(this.playtime);
        dest.writeString(this.playtype);
        dest.writeInt(this.playing);
        dest.writeString(this.playviews);
        dest.writeInt(this.playnotice);
        dest.writeInt(this.quote);
        dest.writeLong(this.quoteXid);
        dest.writeLong(this.quoteUid);
        dest.writeInt(this.quoteNum);
        dest.writeString(this.quoteDesc);
        dest.writeString(this.quoteUsername);
        dest.writeInt(this.canQuote);
        dest.writeInt(this.isShareLive);
        dest.writeString(this.mShareTitle);
        dest.writeString(this.playCount);
    }

    /**
     * Reads the 28 values in writeToParcel's order. sourceId, quoteXid and quoteUid are longs and
     * must be read with readLong at the same positions.
     */
    protected XBBSourceInfo(Parcel in) {
        this.sourceId = in.readLong();
        this.sourceTitle = in.readString();
        this.sourceImageUrl = in.readString();
        this.content = in.readString();
        this.imageNotes = in.readString();
        this.video = in.readString();
        this.praiseCount = in.readInt();
        this.commentCount = in.readInt();
        this.webLink = in.readString();
        // Android returns null here when a null list was written, so a missing moreImages stays
        // null after the round trip.
        this.moreImages = in.createStringArrayList();
        this.tag = in.readString();
        this.duration = in.readString();
        this.playtimeInt = in.readInt();
        this.playtime = in.readString();
        this.playtype = in.readString();
        this.playing = in.readInt();
        this.playviews = in.readString();
        this.playnotice = in.readInt();
        this.quote = in.readInt();
        this.quoteXid = in.readLong();
        this.quoteUid = in.readLong();
        this.quoteNum = in.readInt();
        this.quoteDesc = in.readString();
        this.quoteUsername = in.readString();
        this.canQuote = in.readInt();
        this.isShareLive = in.readInt();
        this.mShareTitle = in.readString();
        this.playCount = in.readString();
    }

    /**
     * Android calls this to rebuild instances and arrays from a Parcel, and getCREATOR hands out
     * this same object.
     */
    public static final Creator<XBBSourceInfo> CREATOR = new Creator<XBBSourceInfo>() {
        @Override
        public XBBSourceInfo createFromParcel(Parcel source) {
            return new XBBSourceInfo(source);
        }

        @Override
        public XBBSourceInfo[] newArray(int size) {
            return new XBBSourceInfo[size];
        }
    };
}
