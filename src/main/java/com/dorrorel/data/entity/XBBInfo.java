/*
 * Holds a published post as parsed from JSON by Gson: author, time, counters, cover, paragraphs,
 * share and source objects, reputation list and forwarding details. Several JSON keys differ from
 * the field names. Most fields have only getters. Setters exist only for comment count, favorite,
 * follow, praise count and flag, forward count, report flag and play count. As a Parcelable it can
 * pass between Android components, and writeToParcel and the Parcel constructor must keep exactly
 * the same field order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class XBBInfo implements Parcelable {


    /**
     * The JSON key is xid, while the field is called id.
     */
    @SerializedName("xid")
    public long id;
    @SerializedName("type")
    public int type;
    @SerializedName("uid")
    public long userId;
    @SerializedName("username")
    public String userName;
    /**
     * is_vip, is_praise, is_private, is_report and is_collection are declared as booleans here.
     * XBBEditorDetail stores is_private as an int 0 or 1.
     */
    @SerializedName("is_vip")
    public boolean isVip;
    @SerializedName("icon")
    public String userIcon;
    @SerializedName("time")
    public String time;
    @SerializedName("praiseCount")
    public int praiseCount;
    @SerializedName("is_praise")
    public boolean praised;
    @SerializedName("title")
    public String title;
    @SerializedName("cover_id")
    public long coverId;
    @SerializedName("cover_img")
    public String coverUrl;
    @SerializedName("cover_width")
    public int coverWidth;
    @SerializedName("cover_height")
    public int coverHeight;
    @SerializedName("softPicCount")
    public int softPicCount;
    /**
     * The play count arrives under the key views and is declared as a String, so it is stored and
     * parceled as text rather than as a number.
     */
    @SerializedName("views")
    public String videoPlayCount;
    @SerializedName("list")
    public List<XBBDetailParagraph> paragraphs;
    @SerializedName("commentCount")
    public int commentCount;
    @SerializedName("is_private")
    public boolean isPrivate;
    @SerializedName("is_report")
    public boolean reported;
    @SerializedName("is_collection")
    public boolean favorite;
    /**
     * is_follow is an int, unlike the other is_ keys, which map to booleans.
     */
    @SerializedName("is_follow")
    public int follow;
    @SerializedName("shareInfo")
    public ShareInfo shareInfo;

    @SerializedName("sourceInfo")
    public XBBSourceInfo sourceInfo;

    @SerializedName("locationInfo")
    public XBBLocationInfo locationInfo;

    @SerializedName("cover_title")
    public String coverTitle;

    /**
     * The reputation list and the paragraphs list are the two collections that are parceled with
     * writeList.
     */
    @SerializedName("reputation")
    public List<Reputation> reputation;

    @SerializedName("logo")
    public int logo;

    @SerializedName("quote")
    public int quote;

    @SerializedName("canquote")
    public int canQuote;

    @SerializedName("quote_xid")
    public long quoteXid; //转发 被转发文章的id

    @SerializedName("quote_uid")
    public long quoteUid; //被转发文章 文章发布者用户id

    @SerializedName("quote_username")
    public String quoteUsername;

    @SerializedName("quoteNum")
    public int quoteNum; //转发次数

    @SerializedName("quoteDesc")
    public String quoteDesc;//被转发文章的简述

    /**
     * Leaves every field at its Java default (0, false or null) until Gson or a caller fills it
     * in.
     */
    public XBBInfo() {
    }

    public int getCanQuote() {
        return canQuote;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getCoverHeight() {
        return coverHeight;
    }

    public long getCoverId() {
        return coverId;
    }

    public String getCoverTitle() {
        return coverTitle;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getCoverWidth() {
        return coverWidth;
    }

    public int getFollow() {
        return follow;
    }

    public long getId() {
        return id;
    }

    public XBBLocationInfo getLocationInfo() {
        return locationInfo;
    }

    public int getLogo() {
        return logo;
    }

    public List<XBBDetailParagraph> getParagraphs() {
        return paragraphs;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getQuote() {
        return quote;
    }

    public String getQuoteDesc() {
        return quoteDesc;
    }

    public int getQuoteNum() {
        return quoteNum;
    }

    public long getQuoteUid() {
        return quoteUid;
    }

    public String getQuoteUsername() {
        return quoteUsername;
    }

    public long getQuoteXid() {
        return quoteXid;
    }

    public List<Reputation> getReputation() {
        return reputation;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public int getSoftPicCount() {
        return softPicCount;
    }

    public XBBSourceInfo getSourceInfo() {
        return sourceInfo;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVideoPlayCount() {
        return videoPlayCount;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isPraised() {
        return praised;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public boolean isReported() {
        return reported;
    }

    public boolean isVIP() {
        return isVip;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    public void setQuoteNum(int quoteNum) {
        this.quoteNum = quoteNum;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public void setVideoPlayCount(String videoPlayCount) {
        this.videoPlayCount = videoPlayCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order differs from the declaration order. For example, commentCount follows
     * praiseCount, and isPrivate comes before praised. The Parcel constructor reads in exactly
     * this order, so any change must be made at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.type);
        dest.writeLong(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userIcon);
        // Each boolean is written as one byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isVip ? (byte) 1 : (byte) 0);
        dest.writeString(this.time);
        dest.writeInt(this.praiseCount);
        dest.writeInt(this.commentCount);
        dest.writeByte(this.isPrivate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.praised ? (byte) 1 : (byte) 0);
        dest.writeByte(this.reported ? (byte) 1 : (byte) 0);
        dest.writeByte(this.favorite ? (byte) 1 : (byte) 0);
        dest.writeInt(this.follow);
        dest.writeString(this.title);
        dest.writeLong(this.coverId);
        dest.writeString(this.coverTitle);
        dest.writeString(this.coverUrl);
        dest.writeInt(this.coverWidth);
        dest.writeInt(this.coverHeight);
        // writeParcelable records the object's class name, so the reader needs a class loader that
        // can find ShareInfo and XBBSourceInfo. A null object is written as null and read back as
        // null.
        dest.writeParcelable(this.shareInfo, flags);
        dest.writeParcelable(this.sourceInfo, flags);
        dest.writeInt(this.softPicCount);
        // writeList writes each element with writeValue, so every element must be a type that
        // Parcel can write, such as a Parcelable.
        dest.writeList(this.paragraphs);
        dest.writeString(this.videoPlayCount);
        dest.writeInt(this.logo);
        dest.writeList(this.reputation);
        dest.writeInt(this.quote);
        dest.writeLong(this.quoteXid);
        dest.writeLong(this.quoteUid);
        dest.writeInt(this.quoteNum);
        dest.writeString(this.quoteDesc);
        dest.writeInt(this.canQuote);
        dest.writeString(this.quoteUsername);
    }

    /**
     * Reads every value in the order writeToParcel wrote it. The booleans are rebuilt from their
     * bytes, and the lists are rebuilt into new ArrayLists.
     */
    public XBBInfo(Parcel in) {
        this.id = in.readLong();
        this.type = in.readInt();
        this.userId = in.readLong();
        this.userName = in.readString();
        this.userIcon = in.readString();
        this.isVip = in.readByte() != 0;
        this.time = in.readString();
        this.praiseCount = in.readInt();
        this.commentCount = in.readInt();
        this.isPrivate = in.readByte() != 0;
        this.praised = in.readByte() != 0;
        this.reported = in.readByte() != 0;
        this.favorite = in.readByte() != 0;
        this.follow = in.readInt();
        this.title = in.readString();
        this.coverId = in.readLong();
        this.coverTitle = in.readString();
        this.coverUrl = in.readString();
        this.coverWidth = in.readInt();
        this.coverHeight = in.readInt();
        this.shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
        this.sourceInfo = in.readParcelable(XBBSourceInfo.class.getClassLoader());
        this.softPicCount = in.readInt();
        // paragraphs is never left null here. A new ArrayList is created first, and readList adds
        // the parceled elements to it.
        this.paragraphs = new ArrayList<>();
        in.readList(this.paragraphs, XBBDetailParagraph.class.getClassLoader());
        this.videoPlayCount = in.readString();
        this.logo = in.readInt();
        // The same pattern as for paragraphs: a new list is created and then filled from the
        // parcel.
        this.reputation = new ArrayList<>();
        in.readList(this.reputation, XBBDetailParagraph.class.getClassLoader());
        this.quote = in.readInt();
        this.quoteXid = in.readLong();
        this.quoteUid = in.readLong();
        this.quoteNum = in.readInt();
        this.quoteDesc = in.readString();
        this.canQuote = in.readInt();
        this.quoteUsername = in.readString();
    }

    /**
     * Android uses this to rebuild a post from a parcel. newArray returns an array of the
     * requested size filled with nulls.
     */
    public static final Creator<XBBInfo> CREATOR = new Creator<XBBInfo>() {
        @Override
        public XBBInfo createFromParcel(Parcel source) {
            return new XBBInfo(source);
        }

        @Override
        public XBBInfo[] newArray(int size) {
            return new XBBInfo[size];
        }
    };
}
